package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IInheritCRMRoomCallback {
    void onResult(int errorCode, String errMsg, long inheritedNum, long cannotInheritNum, long[] cannotInheritRoomIds);
}
