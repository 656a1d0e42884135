/*
 * Reacts to the attendance service asking for a photo during a remote check. onTakePhotoEvent
 * picks one of four branches by takePhotoResult and usingFaceCheck: start a plain photo check that
 * finishes in AttendanceFragment$28$1, reuse a face file id already known, request a new face
 * photo, or just refresh the fragment. A new face photo is processed by handleTakePhotoFinished,
 * which uploads it with AttendanceFragment$28$2 as the callback and opens the face-check screen.
 * The static invoke methods forward to the two private handlers.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.text.TextUtils;

import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.AttendanceTakePhotoPromise;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Logger;
import kotlin.Unit;

class AttendanceFragment$28 implements AttendanceService.ITakePhotoCallback {
    final /* synthetic */ String val$faceFileId;
    /**
     * Read only on the zero-result path without face check; when it holds true, that path does
     * nothing.
     */
    final /* synthetic */ AtomicBoolean val$handled;
    final /* synthetic */ AttendanceFragment this$0;

    AttendanceFragment$28(AttendanceFragment this$0, AtomicBoolean handled, String faceFileId) {
        this.this$0 = this$0;
        this.val$handled = handled;
        this.val$faceFileId = faceFileId;
    }

    public void onTakePhotoEvent(AttendanceTakePhotoPromise takePhotoPromise, boolean usingFaceCheck, int takePhotoResult) {
        String logTag = this.this$0.LOG_TAG;
        String refactorTag = this.this$0.refactorTag;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AttendanceFragment.remoteCheckExceptionRamdon_V2815.onTakePhotoEvent response:");
        stringBuilder.append(usingFaceCheck);
        Logger.v(logTag, refactorTag, stringBuilder.toString());
        // Result 0 leads to the plain photo branch; any other value leads to the face photo
        // branch.
        if (takePhotoResult == 0) {
            if (usingFaceCheck) {
                Logger.v(this.this$0.LOG_TAG, "AttendanceFragment.remoteCheckExceptionRamdon_V2815.onTakePhotoEvent", "普通拍照打卡", Boolean.valueOf(this.this$0.startTakePhotoCheck(new AttendanceFragment$28$1(this, takePhotoPromise))));
            } else if (!this.val$handled.get()) {
                this.this$0.resetAndRefresh();
            }
        } else {
            Logger.v(this.this$0.LOG_TAG, "AttendanceFragment.remoteCheckExceptionRamdon_V2815.onTakePhotoEvent", "人脸拍照打卡", Boolean.valueOf(usingFaceCheck));
            // A known face file id is reused instead of taking a new photo. It is stored on
            // checkinState even when face check is off, but the promise is resolved only when face
            // check is on.
            if (!TextUtils.isEmpty(this.val$faceFileId)) {
                Logger.v(this.this$0.LOG_TAG, "AttendanceFragment.remoteCheckExceptionRamdon_V2815.onTakePhotoEvent", "faceFileId", this.val$faceFileId);
                if (usingFaceCheck) {
                    takePhotoPromise.resolve(Boolean.valueOf(true), this.val$faceFileId);
                }
                this.this$0.checkinState.faceFileId = this.val$faceFileId;
            } else if (usingFaceCheck) {
                // With no saved id and face check on, a face photo is requested, and a callback
                // holding this promise replaces whatever takePhotoCallback the fragment held
                // before.
                Attendances.takePhoto(this.this$0, 4);
                this.this$0.takePhotoCallback = new _$$Lambda$AttendanceFragment$28$5zzTYZ7b_e6WxIU02JcmJkOIL5c(this, takePhotoPromise);
            } else {
                this.this$0.resetAndRefresh();
            }
        }
    }

    public static void invokeHandleTakePhotoFinished(AttendanceFragment$28 callback, AttendanceTakePhotoPromise promise,
            boolean isTakePhotoOk, String photoLocalPath) {
        callback.handleTakePhotoFinished(promise, isTakePhotoOk, photoLocalPath);
    }

    public static Unit invokeHandleRetryClick(AttendanceFragment$28 callback) {
        return callback.handleRetryClick();
    }

    private void handleTakePhotoFinished(AttendanceTakePhotoPromise promise, boolean isTakePhotoOk, String photoLocalPath) {
        String logTag = this.this$0.LOG_TAG;
        String okText = isTakePhotoOk ? "true" : "false";
        Logger.v(logTag, "AttendanceFragment.remoteCheckExceptionRamdon_V2815.onTakePhotoFinished", "isTakePhotoOk: ", okText, "photo local path", photoLocalPath, Attendances.getFileLogInfo(photoLocalPath));
        if (isTakePhotoOk) {
            Attendances.compressPhoto(photoLocalPath, photoLocalPath);
            this.this$0.addedPhotoPaths.add(photoLocalPath);
            // The promise goes to the upload callback, which settles it; this method itself only
            // rejects it when the capture failed.
            AttendanceService.getService().uploadImages(new String[]{photoLocalPath}, true, new AttendanceFragment$28$2(this, promise));
            AttendanceFaceCheckFragment.Companion.showFaceCheck(this.this$0, photoLocalPath, new _$$Lambda$AttendanceFragment$28$cWxaauub45St0gXQT3WpVEHnJuU(this));
            this.this$0.resetAndRefresh();
            return;
        }
        promise.reject("cancel");
    }

    /**
     * Retrying from the face-check screen restarts the whole check-in by replaying a check-in
     * button click with no view; null is returned as the Unit result.
     */
    private Unit handleRetryClick() {
        Logger.v(this.this$0.LOG_TAG, "AttendanceFragment.take_face_recg_photo_callback.onRetryClick");
        this.this$0.onCheckInButtonClicked(null);
        return null;
    }
}
