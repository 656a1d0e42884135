package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICommonCallback2 {
    void onResult(int errCode, int followCount);
}
