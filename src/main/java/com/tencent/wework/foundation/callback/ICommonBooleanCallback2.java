package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICommonBooleanCallback2 {
    void onResult(int errorCode, boolean response);
}
