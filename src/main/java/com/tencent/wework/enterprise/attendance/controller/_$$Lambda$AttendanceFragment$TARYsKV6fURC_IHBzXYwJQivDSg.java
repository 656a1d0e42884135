/*
 * Turns an AttendanceService take-photo event into a call to handleTakePhotoEvent on the stored
 * fragment. The face file id captured at construction is inserted ahead of the promise, the
 * response flag and the take-photo type.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.foundation.logic.AttendanceService.ITakePhotoCallback;
import com.tencent.wework.foundation.model.AttendanceTakePhotoPromise;

public final /* synthetic */ class _$$Lambda$AttendanceFragment$TARYsKV6fURC_IHBzXYwJQivDSg implements ITakePhotoCallback {
    private final /* synthetic */ AttendanceFragment f$0;
    /**
     * This value is fixed for the object's lifetime, so every event this callback receives is tied
     * to the same face file id.
     */
    private final /* synthetic */ String f$1;

    public /* synthetic */ _$$Lambda$AttendanceFragment$TARYsKV6fURC_IHBzXYwJQivDSg(AttendanceFragment attendanceFragment, String faceFileId) {
        this.f$0 = attendanceFragment;
        this.f$1 = faceFileId;
    }

    public final void onTakePhotoEvent(AttendanceTakePhotoPromise promise, boolean response, int takePhotoType) {
        this.f$0.handleTakePhotoEvent(this.f$1, promise, response, takePhotoType);
    }
}
