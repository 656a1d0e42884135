package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface SendCaptchaCallback {
    void onResult(int errorCode, boolean checkVerifyInfo, byte[] verifyInfoData);
}
