package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetWorkLogListCallback {
    void onResult(int retcode, byte[] resultBuffer);
}
