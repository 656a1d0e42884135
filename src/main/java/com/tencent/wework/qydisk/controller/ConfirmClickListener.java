/*
 * Singleton dialog click listener that hands every click, with its dialog and button index,
 * unchanged to QyDiskFragmentDialogHandler.handleDialogClick.
 */
package com.tencent.wework.qydisk.controller;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    
    public static final ConfirmClickListener INSTANCE = new ConfirmClickListener();

    private ConfirmClickListener() {
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        QyDiskFragmentDialogHandler.handleDialogClick(dialog, which);
    }
}
