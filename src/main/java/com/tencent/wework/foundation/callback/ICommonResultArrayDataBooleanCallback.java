package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICommonResultArrayDataBooleanCallback {
    void onResult(int retCode, byte[][] dataList, boolean end);
}
