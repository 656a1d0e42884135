package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICommonResponseCallback {
    void onResult(int errCode, int totalSize, byte[] bytes);
}
