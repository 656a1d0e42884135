package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICreateCorpInfoCallback {
    void onResult(int retCode, long nCorpId, String errmsg, int corpTypeSelect);
}
