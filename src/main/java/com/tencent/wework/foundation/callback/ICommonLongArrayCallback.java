package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICommonLongArrayCallback {
    void onResult(int errorCode, String errMsg, long cookie, long[] vids);
}
