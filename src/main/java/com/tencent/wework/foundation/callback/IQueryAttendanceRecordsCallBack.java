package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.CalendarCheckinDataPairInfo;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IQueryAttendanceRecordsCallBack {
    void onResult(int errorCode, CalendarCheckinDataPairInfo[] dataPairArray, int retCode, Attendance[] bindedAttendance, byte[] outAttendance, byte[] scopeInfo);
}
