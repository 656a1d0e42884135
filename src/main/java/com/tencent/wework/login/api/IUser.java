/*
 * Declares the user-information service: filling in user details, display names, corp id, gender
 * and mobile phone. Callers reach the implementation named in ImplApi through get, which delegates
 * to IUser$_CC.
 */
package com.tencent.wework.login.api;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.model.User;

@ImplApi(name = "com.tencent.wework.login.plugin.UserApiImpl")
public interface IUser extends IApi {
    /** The registered implementation, from MK. */
    static IUser get() {
        return IUser$_CC.get();
    }

    /**
     * 补充用户的详细信息。
     *
     * @param user 用户数据结构体
     */
    User fillUserInfo(User referUser, User user);

    String getDisplayName(User user, boolean extended);

    long getCorpId(User user);

    String getDisplayName(User user);

    boolean isMale(User user);

    String getMobilePhone(User user);
}
