package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICommonResultDataCallback2 {
    void onResult(int errcode, int seq, byte[] data);
}
