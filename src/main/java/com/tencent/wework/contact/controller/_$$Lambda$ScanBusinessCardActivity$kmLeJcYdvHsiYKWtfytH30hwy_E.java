/*
 * Forwards an upload result to ScanBusinessCardActivity.onUploadResult and holds a reference to
 * that activity for as long as this callback is kept.
 */
package com.tencent.wework.contact.controller;

import unnamed.NameCardUploadParams;

public final class _$$Lambda$ScanBusinessCardActivity$kmLeJcYdvHsiYKWtfytH30hwy_E implements NameCardUploadParams {
    private final ScanBusinessCardActivity activity;

    public _$$Lambda$ScanBusinessCardActivity$kmLeJcYdvHsiYKWtfytH30hwy_E(ScanBusinessCardActivity scanBusinessCardActivity) {
        this.activity = scanBusinessCardActivity;
    }

    @Override // unnamed.ResultCallback
    public final void onResult(int errorCode, String note, String fileId) {
        // The error code, note and file id pass through unchanged and in the same order.
        this.activity.onUploadResult(errorCode, note, fileId);
    }
}
