package com.tencent.wework.foundation.callback;

import java.util.List;

import com.tencent.wework.foundation.model.pb.WxtimelineModel;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IFetchMyDispatchedSnsTaskListCallback {
    void onResult(int errorCode, List<WxtimelineModel.MyDispatchDataL> myDispatchDataLList, String message);
}
