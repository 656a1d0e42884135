package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwAllconfig;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetDockerListCallback {
    void onResult(int code, WwAllconfig.DockerData[] response);
}
