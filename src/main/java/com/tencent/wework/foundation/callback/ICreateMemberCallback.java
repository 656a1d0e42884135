package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICreateMemberCallback {
    void onResult(int errcode, long newUserID, String detail);
}
