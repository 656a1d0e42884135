package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface SetUserEmailCallback {
    void onResult(int errCode, int mailStatus, String mailAddress);
}
