package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes. The bytes are the
 * refreshed application record (TeamCommon.ApplicationRecord).
 */
public interface IApplicationRecordCallback {
    void onResult(int errorCode, byte[] recordData);
}
