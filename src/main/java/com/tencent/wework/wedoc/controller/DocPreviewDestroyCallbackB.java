/*
 * Stateless singleton, reached through INSTANCE, that passes each fast jump URL preparation
 * result, code and cache flag unchanged, to DocPreviewActivity.onDocIdJumpUrlPrepared.
 */
package com.tencent.wework.wedoc.controller;

import com.tencent.wework.foundation.callback.ITcntPrepareFastJumpUrlCallback;

public final class DocPreviewDestroyCallbackB implements ITcntPrepareFastJumpUrlCallback {
    public static final DocPreviewDestroyCallbackB INSTANCE = new DocPreviewDestroyCallbackB();

    private DocPreviewDestroyCallbackB() {
    }

    public final void onResult(int code, boolean isCache) {
        DocPreviewActivity.onDocIdJumpUrlPrepared(code, isCache);
    }
}
