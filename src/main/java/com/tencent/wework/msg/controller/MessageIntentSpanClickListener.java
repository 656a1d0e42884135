/*
 * Span-click handler shared through one stateless instance; each click logs under the capacity
 * activity's tag and returns true, whatever intent or text it receives.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import unnamed.IntentSpanListener;
import android.support.annotation.Keep;
import unnamed.Logger;

@Keep
final class MessageIntentSpanClickListener implements IntentSpanListener {
    public static final MessageIntentSpanClickListener INSTANCE = new MessageIntentSpanClickListener();

    @Override
    public final boolean onIntentSpanClick(Intent intent, String text) {
        Logger.info(WeChatFileListManageCapacityActivity.getActivityTag(), "initView IOnMessageIntentSpanClickLisener");
        return true;
    }
}
