/*
 * Observer that casts each emitted value to AdminMonthDetail and hands it to applyReport on the
 * stored AttendanceStatisticsDetailFragment.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.arch.lifecycle.Observer;

import unnamed.AdminMonthDetail;

public final /* synthetic */ class _$$Lambda$AttendanceStatisticsDetailFragment$lv10KIs9JpjbLQdWSPQjhqKNPfQ implements Observer {
    private final /* synthetic */ AttendanceStatisticsDetailFragment f$0;

    public /* synthetic */ _$$Lambda$AttendanceStatisticsDetailFragment$lv10KIs9JpjbLQdWSPQjhqKNPfQ(AttendanceStatisticsDetailFragment attendanceStatisticsDetailFragment) {
        this.f$0 = attendanceStatisticsDetailFragment;
    }

    public final void onChanged(Object adminMonthDetail) {
        // A null value passes the cast and reaches applyReport, while a value of any other type
        // throws ClassCastException.
        this.f$0.applyReport((AdminMonthDetail) adminMonthDetail);
    }
}
