package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwFuli;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICheckOfflineResCallback {
    void onResult(int errorCode, int ack, WwFuli.OfflinePackageCheckRsp offlinePackageCheckRsp);
}
