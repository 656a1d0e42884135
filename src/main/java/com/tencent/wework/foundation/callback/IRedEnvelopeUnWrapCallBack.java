package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesUnWrapHongBaoResult;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IRedEnvelopeUnWrapCallBack {
    void onResult(boolean success, int errCode, RedEnvelopesUnWrapHongBaoResult unWrapResult);
}
