/*
 * Click listener that holds one FuliLiuliangView and calls that view's doFlowExchange when the
 * dialog's positive button is pressed; a click on any other button does nothing.
 */
package com.tencent.wework.fuli.view;

import android.content.DialogInterface;

public final class _$$Lambda$FuliLiuliangView$9duHwbFGC_rPT_BTsTvhbU003s8 implements DialogInterface.OnClickListener {
    private final FuliLiuliangView f$0;

    public _$$Lambda$FuliLiuliangView$9duHwbFGC_rPT_BTsTvhbU003s8(FuliLiuliangView fuliLiuliangView) {
        this.f$0 = fuliLiuliangView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The first dialog of onClick: exchange once the positive button is pressed.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.f$0.doFlowExchange();
        }
    }
}
