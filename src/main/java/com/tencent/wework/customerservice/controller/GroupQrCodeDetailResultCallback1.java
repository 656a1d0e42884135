/*
 * Forwards a result callback's error code and bytes to onGenerateQrCodeResult, preceded by the
 * long array captured when the callback was built.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

public final /* synthetic */ class GroupQrCodeDetailResultCallback1 implements ICommonResultDataCallback {
    private final /* synthetic */ GroupQrCodeDetailActivity activity;
    private final /* synthetic */ long[] ids;

    public /* synthetic */ GroupQrCodeDetailResultCallback1(GroupQrCodeDetailActivity activity, long[] ids) {
        this.activity = activity;
        // Keeps the caller's array reference, so writes made to that array before the result
        // arrives are visible to the activity.
        this.ids = ids;
    }

    @Override
    public final void onResult(int errorCode, byte[] data) {
        this.activity.onGenerateQrCodeResult(this.ids, errorCode, data);
    }
}
