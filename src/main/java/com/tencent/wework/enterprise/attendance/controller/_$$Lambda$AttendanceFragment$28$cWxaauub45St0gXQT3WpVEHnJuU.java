/*
 * Adapts the no-argument Function0 interface to AttendanceFragment$28.invokeHandleRetryClick,
 * binding the callback instance given at construction.
 */
package com.tencent.wework.enterprise.attendance.controller;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class _$$Lambda$AttendanceFragment$28$cWxaauub45St0gXQT3WpVEHnJuU implements Function0 {
    private final /* synthetic */ AttendanceFragment$28 f$0;

    public /* synthetic */ _$$Lambda$AttendanceFragment$28$cWxaauub45St0gXQT3WpVEHnJuU(AttendanceFragment$28 takePhotoEventCallback) {
        this.f$0 = takePhotoEventCallback;
    }

    @Override
    public final Object invoke() {
        // The helper's return value is handed back as the invoke result.
        return AttendanceFragment$28.invokeHandleRetryClick(this.f$0);
    }
}
