/*
 * Click handler with no state, shared through INSTANCE, that only writes a debug log under
 * CommonActivity's tag and starts nothing.
 */
package com.tencent.wework.msg.controller;

import android.view.View;

import unnamed.Logger;
import android.support.annotation.Keep;

@Keep
final class StatClickListener implements View.OnClickListener {
    public static final StatClickListener INSTANCE = new StatClickListener();

    StatClickListener() {
    }

    @Override
    public final void onClick(View view) {
        Logger.d(WeChatFileGuideActivity.getTag(), new Object[]{"initView to stat"});
    }
}
