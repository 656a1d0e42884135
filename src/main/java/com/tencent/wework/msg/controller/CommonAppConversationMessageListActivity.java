/*
 * Message-list activity that returns a new CommonAppConversationMessageListFragment on every call.
 */
package com.tencent.wework.msg.controller;

public class CommonAppConversationMessageListActivity extends MessageListActivity {
    @Override
    protected MessageListFragment getOrCreateFragment() {
        return new CommonAppConversationMessageListFragment();
    }
}
