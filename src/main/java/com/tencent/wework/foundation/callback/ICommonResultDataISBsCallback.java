package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICommonResultDataISBsCallback {
    void onResult(int errCode, String errMsg, byte[] bodyData);
}
