package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes. The bytes are the
 * application record (TeamCommon.ApplicationRecord) as it stands after the answer.
 */
public interface IAcceptApplicationCallback {
    void onResult(int errorCode, byte[] recordData);
}
