/*
 * Supplies the SMS message list screen with a new RtxSmsMessageListFragment when no fragment
 * exists yet, and otherwise returns the existing one.
 */
package com.tencent.wework.msg.controller;

public class RtxSmsMessageListActivity extends MessageListActivity {
    @Override
    protected MessageListFragment getOrCreateFragment() {
        if (messageListFragment == null) {
            return new RtxSmsMessageListFragment();
        }
        return messageListFragment;
    }
}
