package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICommonResult2DataCallback {
    void onResult(int errCode, byte[] data, byte[] data2);
}
