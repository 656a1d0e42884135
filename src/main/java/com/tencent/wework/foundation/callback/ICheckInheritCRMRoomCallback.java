package com.tencent.wework.foundation.callback;

/**
 * Result of checking which customer group rooms can be inherited: the rooms that can go now and
 * the ones still waiting for an earlier inheritance.
 */
public interface ICheckInheritCRMRoomCallback {
    void onResult(int errorCode, String retData, long[] inheritRoomIds, long[] waitInheritRoomIds);
}
