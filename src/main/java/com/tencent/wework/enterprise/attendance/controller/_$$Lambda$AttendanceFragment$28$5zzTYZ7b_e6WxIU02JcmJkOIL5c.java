/*
 * Hands a finished photo capture to AttendanceFragment$28.invokeHandleTakePhotoCallback's helper,
 * invokeHandleTakePhotoFinished, together with the callback object and the promise stored at
 * construction, so the caller only supplies the outcome and path.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.foundation.model.AttendanceTakePhotoPromise;

public final /* synthetic */ class _$$Lambda$AttendanceFragment$28$5zzTYZ7b_e6WxIU02JcmJkOIL5c implements AttendanceFragment.TakePhotoCallback {
    private final /* synthetic */ AttendanceFragment$28 f$0;
    private final /* synthetic */ AttendanceTakePhotoPromise f$1;

    public /* synthetic */ _$$Lambda$AttendanceFragment$28$5zzTYZ7b_e6WxIU02JcmJkOIL5c(AttendanceFragment$28 takePhotoEventCallback, AttendanceTakePhotoPromise promise) {
        this.f$0 = takePhotoEventCallback;
        this.f$1 = promise;
    }

    @Override
    public final void onTakePhotoFinished(boolean isTakePhotoOk, String photoLocalPath) {
        // The stored values come first, then the success flag and local path as received; nothing
        // is checked here, so a null path reaches the helper unchanged.
        AttendanceFragment$28.invokeHandleTakePhotoFinished(this.f$0, this.f$1, isTakePhotoOk, photoLocalPath);
    }
}
