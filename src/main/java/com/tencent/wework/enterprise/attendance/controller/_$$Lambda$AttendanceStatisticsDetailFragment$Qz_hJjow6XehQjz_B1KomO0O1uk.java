/*
 * Click listener that calls the static AttendanceStatisticsDetailFragment.invokeHideSortPanel with
 * the stored fragment and the clicked view, so the fragment is passed explicitly rather than used
 * for an instance call.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.view.View;
import android.view.View.OnClickListener;

public final /* synthetic */ class _$$Lambda$AttendanceStatisticsDetailFragment$Qz_hJjow6XehQjz_B1KomO0O1uk implements OnClickListener {
    private final /* synthetic */ AttendanceStatisticsDetailFragment f$0;

    public /* synthetic */ _$$Lambda$AttendanceStatisticsDetailFragment$Qz_hJjow6XehQjz_B1KomO0O1uk(AttendanceStatisticsDetailFragment attendanceStatisticsDetailFragment) {
        this.f$0 = attendanceStatisticsDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        AttendanceStatisticsDetailFragment.invokeHideSortPanel(this.f$0, view);
    }
}
