package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesQueryRecordResult;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IRedEnvelopesQueryRecordCallback {
    void onResult(boolean isSuccess, int flowType, String errMsg, RedEnvelopesQueryRecordResult result);
}
