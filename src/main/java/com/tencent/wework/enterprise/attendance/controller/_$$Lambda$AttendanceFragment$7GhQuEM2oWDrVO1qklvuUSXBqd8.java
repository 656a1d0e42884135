/*
 * Delivers a finished photo capture to onFacePhotoTaken on the stored AttendanceFragment, putting
 * the promise captured at construction in front of the success flag and path.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.foundation.model.AttendanceTakePhotoPromise;

public final /* synthetic */ class _$$Lambda$AttendanceFragment$7GhQuEM2oWDrVO1qklvuUSXBqd8 implements AttendanceFragment.TakePhotoCallback {
    private final /* synthetic */ AttendanceFragment f$0;
    private final /* synthetic */ AttendanceTakePhotoPromise f$1;

    public /* synthetic */ _$$Lambda$AttendanceFragment$7GhQuEM2oWDrVO1qklvuUSXBqd8(AttendanceFragment attendanceFragment, AttendanceTakePhotoPromise promise) {
        this.f$0 = attendanceFragment;
        this.f$1 = promise;
    }

    @Override
    public final void onTakePhotoFinished(boolean isTakePhotoOk, String path) {
        // This is an instance call on the stored fragment, so a null fragment given to the
        // constructor would throw NullPointerException here rather than at construction.
        this.f$0.onFacePhotoTaken(this.f$1, isTakePhotoOk, path);
    }
}
