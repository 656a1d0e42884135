package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetCorpInviteContentCallback {
    void onResult(int errCode, String url, String miniId, String encryptedUserid, String corpVerifyInfo);
}
