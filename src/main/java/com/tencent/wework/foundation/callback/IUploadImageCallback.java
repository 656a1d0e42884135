package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IUploadImageCallback {
    void onResult(int errCode, String url);
}
