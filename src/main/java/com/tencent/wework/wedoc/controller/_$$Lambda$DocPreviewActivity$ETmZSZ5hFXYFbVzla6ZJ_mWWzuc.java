package com.tencent.wework.wedoc.controller;

import com.tencent.wework.foundation.callback.ITcntPrepareFastJumpUrlCallback;

public final class _$$Lambda$DocPreviewActivity$ETmZSZ5hFXYFbVzla6ZJ_mWWzuc implements ITcntPrepareFastJumpUrlCallback {
    /**
     * Captures nothing, so one shared INSTANCE serves every call. Each result goes to
     * DocPreviewActivity's static handler.
     */
    public static final _$$Lambda$DocPreviewActivity$ETmZSZ5hFXYFbVzla6ZJ_mWWzuc INSTANCE = new _$$Lambda$DocPreviewActivity$ETmZSZ5hFXYFbVzla6ZJ_mWWzuc();

    private _$$Lambda$DocPreviewActivity$ETmZSZ5hFXYFbVzla6ZJ_mWWzuc() {
    }

    @Override
    public final void onResult(int code, boolean isCache) {
        DocPreviewActivity.onShareCodeJumpUrlPrepared(code, isCache);
    }
}
