/*
 * Passes a result callback's code and raw bytes unchanged to DocPreviewActivity.onShareInfoLoaded,
 * with the activity given at construction as first argument.
 */
package com.tencent.wework.wedoc.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

public final class DocPreviewShareInfoCallback implements ICommonResultDataCallback {
    private final DocPreviewActivity owner;

    public DocPreviewShareInfoCallback(DocPreviewActivity owner) {
        this.owner = owner;
    }

    public final void onResult(int code, byte[] dataBytes) {
        DocPreviewActivity.onShareInfoLoaded(this.owner, code, dataBytes);
    }
}
