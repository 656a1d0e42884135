package com.tencent.wework.msg.controller;

import unnamed.Keep;

@Keep
public final class WechatAppNotificationMessageListActivity extends MessageListActivity {
    @Override
    protected MessageListFragment getOrCreateFragment() {
        return (MessageListFragment) new WechatAppNotificationMessageListFragment();
    }
}
