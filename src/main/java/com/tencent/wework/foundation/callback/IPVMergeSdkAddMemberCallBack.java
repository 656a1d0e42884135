package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes: its error (0 when done)
 * and the room's data.
 */
public interface IPVMergeSdkAddMemberCallBack {
    void onResult(int errorCode, byte[] result);
}
