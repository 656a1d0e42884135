package com.tencent.wework.qydisk.controller;

import android.content.DialogInterface;

/** The click of a corp-disk notice dialog whose only button just closes it. */
final class QyDiskFragmentDialogHandler {

    private QyDiskFragmentDialogHandler() {
    }

    static void handleDialogClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
