package com.tencent.wework.msg.controller;

/**
 * Opens the chat-with-yourself screen, building a new SelfMessageListFragment on each call.
 */
public class SelfMessageListActivity extends MessageListActivity {

    /**
     * 自己和自己聊天 界面
     */
    @Override
    protected MessageListFragment getOrCreateFragment() {
        return new SelfMessageListFragment();
    }
}
