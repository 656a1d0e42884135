package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IInitVirtualCorpCallback {
    void onResult(int errCode, byte[] paramAnonymousArrayOfByte1, byte[] paramAnonymousArrayOfByte2, String paramAnonymousString);
}
