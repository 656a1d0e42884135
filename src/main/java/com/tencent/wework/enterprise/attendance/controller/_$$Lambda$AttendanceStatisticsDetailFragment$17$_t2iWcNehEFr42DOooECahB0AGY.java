/*
 * Lifecycle Observer that casts each changed value to a kotlin Pair and passes it, with the stored
 * ViewHolder, to the static DetailDataObserver.showDepartName.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.arch.lifecycle.Observer;

import kotlin.Pair;

public final /* synthetic */ class _$$Lambda$AttendanceStatisticsDetailFragment$17$_t2iWcNehEFr42DOooECahB0AGY implements Observer {
    private final /* synthetic */ AttendanceStatisticsDetailFragment.ViewHolder f$0;

    public /* synthetic */ _$$Lambda$AttendanceStatisticsDetailFragment$17$_t2iWcNehEFr42DOooECahB0AGY(AttendanceStatisticsDetailFragment.ViewHolder viewHolder) {
        this.f$0 = viewHolder;
    }

    public final void onChanged(Object pair) {
        // A value that is not a Pair throws ClassCastException here; a null value passes the cast
        // and reaches showDepartName.
        AttendanceStatisticsDetailFragment.DetailDataObserver.showDepartName(this.f$0, (Pair) pair);
    }
}
