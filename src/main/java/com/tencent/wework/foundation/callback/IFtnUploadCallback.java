package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IFtnUploadCallback {
    void onResult(int rspCode, String fileId, String fileKey);
}
