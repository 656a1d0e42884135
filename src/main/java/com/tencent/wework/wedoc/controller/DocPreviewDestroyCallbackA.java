/*
 * Stateless singleton that forwards each fast jump URL preparation result, with its code and cache
 * flag unchanged, to DocPreviewActivity.onShareCodeJumpUrlPrepared.
 */
package com.tencent.wework.wedoc.controller;

import com.tencent.wework.foundation.callback.ITcntPrepareFastJumpUrlCallback;

public final class DocPreviewDestroyCallbackA implements ITcntPrepareFastJumpUrlCallback {
    public static final DocPreviewDestroyCallbackA INSTANCE = new DocPreviewDestroyCallbackA();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private DocPreviewDestroyCallbackA() {
    }

    public final void onResult(int code, boolean isCache) {
        DocPreviewActivity.onShareCodeJumpUrlPrepared(code, isCache);
    }
}
