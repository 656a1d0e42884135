/*
 * Message list screen for external groups that starts through the shared
 * startByConversationWithClass helper and hosts ExternalGroupMessageListFragment.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.foundation.model.Message;

public class ExternalGroupMessageListActivity extends ExternalWechatUserMessageListActivity {
    /**
     * Passes this class so the launched screen is this activity.
     */
    public static void startByConversation(long convId, long extParam, Message message) {
        startByConversationWithClass(ExternalGroupMessageListActivity.class, convId, extParam, message);
    }

    @Override
    protected MessageListFragment getOrCreateFragment() {
        return new ExternalGroupMessageListFragment();
    }
}
