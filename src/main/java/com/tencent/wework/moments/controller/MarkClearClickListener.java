/*
 * Shared stateless click handler that sets the stored has-entered-moments flag back to false and
 * shows a short toast; the welcome activity attaches it to its image only when debug mode is on.
 */
package com.tencent.wework.moments.controller;

import android.view.View;

import unnamed.ToastUtil;
import unnamed.MomentsWelcomeHelper;
import unnamed.hmt;

@hmt
final class MarkClearClickListener implements View.OnClickListener {
    public static final MarkClearClickListener INSTANCE = new MarkClearClickListener();

    MarkClearClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        MomentsWelcomeHelper.setHasEnteredMoments(false);
        ToastUtil.show("\u6807\u8bb0\u5df2\u6e05\u9664\uff08\u6d4b\u8bd5\u4f7f\u7528\uff09", 0);
    }
}
