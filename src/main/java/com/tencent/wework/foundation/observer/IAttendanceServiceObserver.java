package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Attendance;

/**
 * Events the native core reports to registered observers.
 */
public interface IAttendanceServiceObserver {
    void OnBinaryCheckDidMaked(int result, Attendance pAttend);

    void OnBinaryCheckDidUpdate(int result, Attendance pAttend);
}
