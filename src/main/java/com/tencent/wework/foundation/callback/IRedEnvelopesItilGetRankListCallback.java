package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IRedEnvelopesItilGetRankListCallback {
    void onResult(int errorCode, byte[] data);
}
