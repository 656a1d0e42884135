package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IBatchInstallAppsCallBack {
    void onResult(int error, String errMsg, byte[][] appInfos, byte[][] earlier_content, byte[][] empty_data);
}
