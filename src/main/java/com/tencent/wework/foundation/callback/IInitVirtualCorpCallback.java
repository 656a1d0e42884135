package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IInitVirtualCorpCallback {
    void onResult(int errCode, byte[] corpData, byte[] extraData, String errMsg);

}
