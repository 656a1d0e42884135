package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICommonCallback {
    void call(int errorCode, long nFlag, long reserved, byte[] pbData);
}
