package com.tencent.wework.wedoc.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

public final class _$$Lambda$DocPreviewActivity$SRtA5q3DCuSqXvw2FESUsjBibjQ implements ICommonResultDataCallback {
    private final DocPreviewActivity f$0;

    /**
     * Share info reply: passed, with the activity it was requested for, to DocPreviewActivity's
     * static handler.
     */
    public _$$Lambda$DocPreviewActivity$SRtA5q3DCuSqXvw2FESUsjBibjQ(DocPreviewActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void onResult(int errCode, byte[] data) {
        DocPreviewActivity.onShareInfoLoaded(this.f$0, errCode, data);
    }
}
