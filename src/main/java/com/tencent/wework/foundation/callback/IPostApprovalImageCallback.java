package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IPostApprovalImageCallback {
    void onResult(boolean success, String url, String localPath, String fileId);
}
