package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IFuLiDataCallback {
    void onResult(int errorCode, int resultCode, long seq, String message);
}
