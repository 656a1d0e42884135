package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetUserAnalysisContentCallback {
    /** The user logs, each a serialized WwOpenapi.CorpUserLog; errorCode 0 on success. */
    void onResult(int errorCode, byte[][] logs);
}
