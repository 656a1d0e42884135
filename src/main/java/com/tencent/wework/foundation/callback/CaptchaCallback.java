package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface CaptchaCallback {
    void onResult(int errorCode);
}
