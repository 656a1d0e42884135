package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface VerifyBizmailCodePasswordCallback {
    void onResult(int ret, byte[] pic, String resultCodeKey);
}
