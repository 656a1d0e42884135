package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.RedEnvelopesGenResult;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IRedEnvelopesGenCallback {
    void onResult(boolean succeed, int errCode, RedEnvelopesGenResult redEnvelopesGenResult);
}
