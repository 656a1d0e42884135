/*
 * Message list activity that shows a MessageListWeAppNotificationFragment, reusing the fragment if
 * one already exists.
 */
package com.tencent.wework.msg.controller;

public class MessageListWeAppNotificationActivity extends MessageListActivity {
    @Override
    public MessageListFragment getOrCreateFragment() {
        return this.messageListFragment != null ? this.messageListFragment : (MessageListFragment) new MessageListWeAppNotificationFragment();
    }
}
