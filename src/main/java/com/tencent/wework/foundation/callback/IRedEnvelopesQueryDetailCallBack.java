package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IRedEnvelopesQueryDetailCallBack {
    void onResult(boolean success, int errorCode, RedEnvelopesQueryDetailResult redEnvelopesQueryDetailResult);
}
