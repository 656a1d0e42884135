package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwAllconfig;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetSystemInfoCallback {
    void onResult(int errorCode, WwAllconfig.systemconfig systemConfig);
}
