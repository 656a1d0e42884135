/*
 * Result callback whose onResult ignores the error code, shared through its single instance
 * wherever a call needs a callback but its outcome is not used.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.foundation.callback.ICommonResultCallback;

final class EmptyResultCallback implements ICommonResultCallback {
    public static final EmptyResultCallback INSTANCE = new EmptyResultCallback();

    private EmptyResultCallback() {
    }

    @Override // com.tencent.wework.foundation.callback.ICommonResultCallback
    public final void onResult(int error) {
    }
}
