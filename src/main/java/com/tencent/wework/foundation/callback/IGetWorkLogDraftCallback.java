package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetWorkLogDraftCallback {
    void onResult(int errorCode, byte[] resultBuffer);
}
