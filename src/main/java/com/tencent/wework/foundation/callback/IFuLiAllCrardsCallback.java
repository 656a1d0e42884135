package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IFuLiAllCrardsCallback {
    void onResult(int errcode, int ack, byte[] result);
}
