/*
 * Supplies a new WechatAppNotificationDetailFragment from createFragment, so OpenApiDetailActivity
 * works with this notification-specific detail fragment.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.common.controller.SuperFragment;

import android.support.annotation.Keep;

@Keep
public final class WechatAppNotificationDetailActivity extends OpenApiDetailActivity {
    @Override
    protected SuperFragment createFragment() {
        return (SuperFragment) new WechatAppNotificationDetailFragment();
    }
}
