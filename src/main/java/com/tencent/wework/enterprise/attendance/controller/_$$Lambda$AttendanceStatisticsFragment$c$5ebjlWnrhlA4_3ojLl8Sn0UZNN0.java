/*
 * Click listener that forwards the clicked view to onStatItemClick on the stored
 * AttendanceStatisticsFragment.ViewHolder.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.view.View;
import android.view.View.OnClickListener;

public final /* synthetic */ class _$$Lambda$AttendanceStatisticsFragment$c$5ebjlWnrhlA4_3ojLl8Sn0UZNN0 implements OnClickListener {
    private final /* synthetic */ AttendanceStatisticsFragment.ViewHolder f$0;

    public /* synthetic */ _$$Lambda$AttendanceStatisticsFragment$c$5ebjlWnrhlA4_3ojLl8Sn0UZNN0(AttendanceStatisticsFragment.ViewHolder viewHolder) {
        this.f$0 = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The view is the only click detail passed on; the listener stores nothing but the holder.
        this.f$0.onStatItemClick(view);
    }
}
