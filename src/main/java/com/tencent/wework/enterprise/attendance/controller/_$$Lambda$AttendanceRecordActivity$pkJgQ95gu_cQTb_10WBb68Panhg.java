/*
 * Routes a byte-array result to onMonthStatusResult on the stored AttendanceRecordActivity,
 * putting the year and month fixed at construction in front of the error code and data.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

public final /* synthetic */ class _$$Lambda$AttendanceRecordActivity$pkJgQ95gu_cQTb_10WBb68Panhg implements ICommonResultDataCallback {
    private final /* synthetic */ AttendanceRecordActivity f$0;
    private final /* synthetic */ int f$1;
    private final /* synthetic */ int f$2;

    public /* synthetic */ _$$Lambda$AttendanceRecordActivity$pkJgQ95gu_cQTb_10WBb68Panhg(AttendanceRecordActivity attendanceRecordActivity, int year, int month) {
        this.f$0 = attendanceRecordActivity;
        this.f$1 = year;
        this.f$2 = month;
    }

    @Override
    public final void onResult(int errorCode, byte[] data) {
        // The order is year, month, error code, data; swapping the two stored ints would pair the
        // result with the wrong period.
        this.f$0.onMonthStatusResult(this.f$1, this.f$2, errorCode, data);
    }
}
