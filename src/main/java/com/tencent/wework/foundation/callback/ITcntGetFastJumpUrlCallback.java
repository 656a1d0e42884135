package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ITcntGetFastJumpUrlCallback {
    void onResult(int errorCode, byte[] rspData, boolean success);
}
