/*
 * Handles the result of a plain photo capture for the remote check started by
 * AttendanceFragment$28. A successful shot is compressed, handed to the promise, triggers a
 * refresh and is remembered in addedPhotoPaths. A failed or cancelled shot rejects the promise
 * with "cancel".
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.foundation.model.AttendanceTakePhotoPromise;

import unnamed.Logger;

class AttendanceFragment$28$1 implements AttendanceFragment.TakePhotoCallback {
    final /* synthetic */ AttendanceTakePhotoPromise val$takePhotoPromise;
    final /* synthetic */ AttendanceFragment$28 this$1;

    AttendanceFragment$28$1(AttendanceFragment$28 this$1, AttendanceTakePhotoPromise attendanceTakePhotoPromise) {
        this.this$1 = this$1;
        this.val$takePhotoPromise = attendanceTakePhotoPromise;
    }

    @Override
    public void onTakePhotoFinished(boolean isTakePhotoOk, String photoLocalPath) {
        Logger.v(this.this$1.this$0.LOG_TAG, "AttendanceFragment.remoteCheckExceptionRamdon_V2815.onTakePhotoFinished", "isTakePhotoOk: ", Boolean.valueOf(isTakePhotoOk), "photo local path", photoLocalPath, Attendances.getFileLogInfo(photoLocalPath));
        if (isTakePhotoOk) {
            // Source and destination are the same path, so the captured file is overwritten by its
            // compressed form before the path is given to the promise.
            Attendances.compressPhoto(photoLocalPath, photoLocalPath);
            this.val$takePhotoPromise.resolve(Boolean.valueOf(true), photoLocalPath);
            this.this$1.this$0.resetAndRefresh();
            this.this$1.this$0.addedPhotoPaths.add(photoLocalPath);
            return;
        }
        this.val$takePhotoPromise.reject("cancel");
    }
}
