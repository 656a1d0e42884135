/*
 * Function0 adapter that runs AttendanceFragment.invokeUpdateView for the fragment stored at
 * construction and returns the helper's result from invoke.
 */
package com.tencent.wework.enterprise.attendance.controller;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class _$$Lambda$AttendanceFragment$MQj_BIaicItS8C9QyaYlgYS_4dM implements Function0 {
    private final /* synthetic */ AttendanceFragment f$0;

    public /* synthetic */ _$$Lambda$AttendanceFragment$MQj_BIaicItS8C9QyaYlgYS_4dM(AttendanceFragment attendanceFragment) {
        this.f$0 = attendanceFragment;
    }

    @Override
    public final Object invoke() {
        return AttendanceFragment.invokeUpdateView(this.f$0);
    }
}
