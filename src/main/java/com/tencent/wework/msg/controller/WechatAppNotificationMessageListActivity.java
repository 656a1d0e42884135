/*
 * Overrides getOrCreateFragment to return a new WechatAppNotificationMessageListFragment on every
 * call, never reusing one.
 */
package com.tencent.wework.msg.controller;

import android.support.annotation.Keep;

@Keep
public final class WechatAppNotificationMessageListActivity extends MessageListActivity {
    @Override
    protected MessageListFragment getOrCreateFragment() {
        return (MessageListFragment) new WechatAppNotificationMessageListFragment();
    }
}
