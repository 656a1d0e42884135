package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.Wxtimeline;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IFetchMyTimelineTrialSendableStatusCallback {
    void onResult(int errorCode, Wxtimeline.GetSnsSentCustomerRsp getSnsSentCustomerRsp);
}
