/*
 * Passes a result callback's error code and byte data straight to the activity's
 * onJustGenerateResult, carrying no context beyond the activity itself, unlike the variant that
 * also captures ids.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

public final /* synthetic */ class GroupQrCodeDetailResultCallback2 implements ICommonResultDataCallback {
    private final /* synthetic */ GroupQrCodeDetailActivity activity;

    public /* synthetic */ GroupQrCodeDetailResultCallback2(GroupQrCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int errorCode, byte[] data) {
        this.activity.onJustGenerateResult(errorCode, data);
    }
}
