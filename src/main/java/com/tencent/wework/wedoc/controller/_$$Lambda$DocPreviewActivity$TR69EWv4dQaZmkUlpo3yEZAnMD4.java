package com.tencent.wework.wedoc.controller;

import com.tencent.wework.foundation.callback.ITcntPrepareFastJumpUrlCallback;

public final class _$$Lambda$DocPreviewActivity$TR69EWv4dQaZmkUlpo3yEZAnMD4 implements ITcntPrepareFastJumpUrlCallback {
    /**
     * Captures nothing, so one shared INSTANCE serves every call. Each result goes to
     * DocPreviewActivity's static handler.
     */
    public static final _$$Lambda$DocPreviewActivity$TR69EWv4dQaZmkUlpo3yEZAnMD4 INSTANCE = new _$$Lambda$DocPreviewActivity$TR69EWv4dQaZmkUlpo3yEZAnMD4();

    private _$$Lambda$DocPreviewActivity$TR69EWv4dQaZmkUlpo3yEZAnMD4() {
    }

    @Override
    public final void onResult(int code, boolean isCache) {
        DocPreviewActivity.onDocIdJumpUrlPrepared(code, isCache);
    }
}
