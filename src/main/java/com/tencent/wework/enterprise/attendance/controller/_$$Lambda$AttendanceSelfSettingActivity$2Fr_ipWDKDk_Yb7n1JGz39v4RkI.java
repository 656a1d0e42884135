/*
 * Click listener that forwards the clicked view to openCommonDevicePage on the stored
 * AttendanceSelfSettingActivity.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.view.View;
import android.view.View.OnClickListener;

public final /* synthetic */ class _$$Lambda$AttendanceSelfSettingActivity$2Fr_ipWDKDk_Yb7n1JGz39v4RkI implements OnClickListener {
    /**
     * This field keeps a strong reference to the activity for as long as the listener itself stays
     * reachable, for example while a view holds it.
     */
    private final /* synthetic */ AttendanceSelfSettingActivity f$0;

    public /* synthetic */ _$$Lambda$AttendanceSelfSettingActivity$2Fr_ipWDKDk_Yb7n1JGz39v4RkI(AttendanceSelfSettingActivity attendanceSelfSettingActivity) {
        this.f$0 = attendanceSelfSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.openCommonDevicePage(view);
    }
}
