package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesGrabHongBaoResult;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IRedEnvelopeGrabCallBack {
    void onResult(boolean success, int errorCode, RedEnvelopesGrabHongBaoResult redEnvelopesGrabHongBaoResult);
}
