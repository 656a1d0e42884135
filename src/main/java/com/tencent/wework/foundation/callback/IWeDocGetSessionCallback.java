package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IWeDocGetSessionCallback {
    void onResult(int errCode, int subErr, byte[] buf, boolean isLocal);
}
