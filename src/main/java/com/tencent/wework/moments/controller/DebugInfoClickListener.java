/*
 * Copies the debug text to the clipboard under the label "momentsDebugInfo" when the dialog's
 * positive button is pressed, then shows a short toast. Any other button does nothing.
 */
package com.tencent.wework.moments.controller;

import android.content.DialogInterface;

import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import unnamed.ToastUtil;

@Keep
public final class DebugInfoClickListener implements DialogInterface.OnClickListener {
    final CharSequence sequence;

    DebugInfoClickListener(CharSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ResourceUtil.copyToClipboard("momentsDebugInfo", sequence.toString());
            ToastUtil.show(ResourceUtil.getString(2131828129), 0);
        }
    }
}
