/*
 * Builds the greeting text for a friend verify request from the login user's WeChat nickname,
 * falling back to their display name, and reports the greeting as not saveable.
 */
package com.tencent.wework.friends.controller;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;
import android.support.annotation.Keep;

@Keep
public final class FriendAddVerifyFromWechatAppActivity extends FriendAddVerifyActivity {
    /**
     * Returns false on every call, whatever the parent class would decide.
     */
    @Override
    protected boolean isGreetSaveable() {
        return false;
    }

    @Override
    protected CharSequence buildGreetContent(String name) {
        String remarkName = IAccount.get().getWxNickName();
        // A null or empty nickname falls back to the display name.
        // Every fallback ends in "" rather than null.
        if (remarkName == null || remarkName.length() == 0) {
            // loginUserInfo and its mUser are both checked for null before getDisplayName is
            // called.
            if (loginUserInfo != null) {
                User mUser = loginUserInfo.mUser;
                if( mUser != null)  {
                    remarkName = mUser.getDisplayName(false);
                    if (remarkName == null) {
                        remarkName = "";
                    }
                } else {
                    remarkName = "";
                }
            } else {
                remarkName = "";
            }
        }
        // The resolved name, possibly empty, is formatted into this string resource.
        String greetContent = ResourceUtil.getString(2131833966, remarkName);
        return greetContent;
    }
}
