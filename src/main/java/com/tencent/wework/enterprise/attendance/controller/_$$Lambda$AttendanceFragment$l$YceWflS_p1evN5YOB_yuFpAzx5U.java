/*
 * Click listener that calls updateBannerVisibility on the stored ViewHolder with a visibility flag
 * fixed at construction and the clicked view.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.view.View;
import android.view.View.OnClickListener;

public final /* synthetic */ class _$$Lambda$AttendanceFragment$l$YceWflS_p1evN5YOB_yuFpAzx5U implements OnClickListener {
    private final /* synthetic */ AttendanceFragment.ViewHolder f$0;
    /**
     * The flag is captured once, so every click on this listener passes the same value even if the
     * banner state changes later.
     */
    private final /* synthetic */ boolean f$1;

    public /* synthetic */ _$$Lambda$AttendanceFragment$l$YceWflS_p1evN5YOB_yuFpAzx5U(AttendanceFragment.ViewHolder viewHolder, boolean bannerVisible) {
        this.f$0 = viewHolder;
        this.f$1 = bannerVisible;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.updateBannerVisibility(this.f$1, view);
    }
}
