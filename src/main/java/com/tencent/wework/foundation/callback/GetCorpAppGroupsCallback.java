package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface GetCorpAppGroupsCallback {
    /** The groups of apps, each group a list of serialized WwOpenapi.WSNewCorpAppDetail. */
    void onResult(int errorCode, byte[][][] groups);
}
