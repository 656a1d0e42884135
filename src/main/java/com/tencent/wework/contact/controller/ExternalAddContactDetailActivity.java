/*
 * Opens the detail page of an added external contact. It reuses the apply-detail screen but allows
 * edits only for friends. startWithParams puts showChatBtn into a params object and passes it to
 * startByFriendType, along with the add source wrapped as a FriendAddType, with this class as the
 * target.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;

import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.foundation.model.User;

import unnamed.UserInfo;

public class ExternalAddContactDetailActivity extends ExternalApplyContactDetailActivity {

    /**
     * 打开外部联系人详情页面
     *
     * @param context
     * @param user
     * @param showChatBtn
     */
    public static void startWithParams(Context context, User user, int addSourceFrom, int intentFromKey, boolean showChatBtn, UserSceneType userSceneType) {
        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.showChatBtn = showChatBtn;
        startByFriendType(context, user, new FriendAddType(addSourceFrom), intentFromKey, ExternalAddContactDetailActivity.class, userSceneType, params);
    }

    @Override
    protected boolean isEditable() {
        // Editability follows the current friend state of contactId, while the parent always
        // returns true.
        return UserInfo.isFriend(contactId);
    }
}
