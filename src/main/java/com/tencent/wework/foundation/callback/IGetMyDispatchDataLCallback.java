package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WxtimelineModel;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetMyDispatchDataLCallback {
    void onResult(int errCode, String errMsg, WxtimelineModel.MyDispatchDataL data);
}
