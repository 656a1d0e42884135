package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICommonCallback3 {
    void call(int error, long handle, long code, String errMsg, byte[][] bytesList);
}
