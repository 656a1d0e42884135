/*
 * Opens the external contact detail page from a conversation. launchFromConversation wraps the raw
 * attribute value in a FriendAddType and passes it to the shared startByFriendType, along with
 * request code -1, this class as the target, the caller's scene type and no extra params.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;

import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;

/**
 * 从会话界面进来的外部联系人详情页面
 */
public class ExternalWechatContactFromConversationDetailActivity extends ExternalWechatContactTransformContactAttributeDetailActivity {

    public static void launchFromConversation(Context context, User user, int userAttr, UserSceneType userSceneType) {
        ExternalWechatContactTransformContactAttributeDetailActivity.startByFriendType(context,
                user, new FriendAddType(userAttr), -1,
                ExternalWechatContactFromConversationDetailActivity.class, userSceneType, null);
    }
}
