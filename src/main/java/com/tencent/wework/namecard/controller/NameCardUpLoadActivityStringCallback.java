/*
 * Routes the string result of a QR scan request to the upload activity, handing over the error
 * code and result string exactly as received.
 */
package com.tencent.wework.namecard.controller;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

public final class NameCardUpLoadActivityStringCallback implements ICommonStringCallback {
    private final NameCardUpLoadActivity activity;

    public NameCardUpLoadActivityStringCallback(NameCardUpLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int errorCode, String result) {
        this.activity.onScanQrResult(errorCode, result);
    }
}
