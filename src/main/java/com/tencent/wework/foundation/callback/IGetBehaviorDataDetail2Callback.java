package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetBehaviorDataDetail2Callback {
    void onResult(int errCode, WwCustomer.BehaviorDataVidItemList result, int start, int total);
}
