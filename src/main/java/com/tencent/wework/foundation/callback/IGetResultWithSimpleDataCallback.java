package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetResultWithSimpleDataCallback {

    /** errorCode 0 on success; data holds one serialized entry per result. */
    void onResult(int errorCode, byte[][] data);
}
