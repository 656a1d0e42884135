package com.tencent.wework.enterprise.attendance.controller;

import unnamed.NoArgFunction;

/**
 * Wraps the event callback so it can be run later with no arguments.
 */
public final /* synthetic */ class _$$Lambda$AttendanceFragment$28$cWxaauub45St0gXQT3WpVEHnJuU implements NoArgFunction {
    private final /* synthetic */ AttendanceFragment.TakePhotoEventCallback f$0;

    public /* synthetic */ _$$Lambda$AttendanceFragment$28$cWxaauub45St0gXQT3WpVEHnJuU(AttendanceFragment.TakePhotoEventCallback takePhotoEventCallback) {
        this.f$0 = takePhotoEventCallback;
    }

    @Override
    public final Object invoke() {
        // Whatever the handler returns, null included, goes straight back to the caller.
        return AttendanceFragment.TakePhotoEventCallback.lambda$onTakePhotoEvent$4(this.f$0);
    }
}
