package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.HttpUser;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetHttpUserByIdCallback {
    void onResult(boolean success, int errCode, int lastErrCode, int exceedCount, HttpUser[] httpUsers);
}
