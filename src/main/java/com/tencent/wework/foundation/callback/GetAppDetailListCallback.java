package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface GetAppDetailListCallback {
    /** The apps, each a serialized WwOpenapi.WSNewCorpAppDetail; errorCode 0 on success. */
    void onResult(int errorCode, byte[][] appDetails);
}
