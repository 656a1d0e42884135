package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Attendance;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICreateAttendanceCallBack {
    void onResult(int errorCode, Attendance attendance);
}
