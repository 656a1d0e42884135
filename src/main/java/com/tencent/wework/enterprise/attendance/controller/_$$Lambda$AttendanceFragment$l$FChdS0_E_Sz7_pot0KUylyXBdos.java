/*
 * View click listener that sends the clicked view to onRetryClick on the stored
 * AttendanceFragment.ViewHolder.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.view.View;
import android.view.View.OnClickListener;

public final /* synthetic */ class _$$Lambda$AttendanceFragment$l$FChdS0_E_Sz7_pot0KUylyXBdos implements OnClickListener {
    private final /* synthetic */ AttendanceFragment.ViewHolder f$0;

    public /* synthetic */ _$$Lambda$AttendanceFragment$l$FChdS0_E_Sz7_pot0KUylyXBdos(AttendanceFragment.ViewHolder viewHolder) {
        this.f$0 = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The view is forwarded as it arrives, and the listener stores nothing besides the holder.
        this.f$0.onRetryClick(view);
    }
}
