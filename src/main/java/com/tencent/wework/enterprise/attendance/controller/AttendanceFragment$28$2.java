/*
 * Receives the outcome of uploading the face photo. On success, the first returned id resolves the
 * promise and is stored as checkinState.faceFileId. On failure, the promise is rejected, a toast
 * is shown and the fragment's check-in UI is reset to the not-ready state.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.foundation.callback.ICommonStringArrayCallback;
import com.tencent.wework.foundation.model.AttendanceTakePhotoPromise;

import java.util.Arrays;

import unnamed.Logger;
import unnamed.ToastUtil;

class AttendanceFragment$28$2 implements ICommonStringArrayCallback {
    final /* synthetic */ AttendanceTakePhotoPromise val$takePhotoPromise;
    final /* synthetic */ AttendanceFragment$28 this$1;

    AttendanceFragment$28$2(AttendanceFragment$28 this$1, AttendanceTakePhotoPromise attendanceTakePhotoPromise) {
        this.this$1 = this$1;
        this.val$takePhotoPromise = attendanceTakePhotoPromise;
    }

    public void onResult(int errorCode, String errorMsg, String[] strArray) {
        Logger.v("AttendanceFragment", "AttendanceFragment.remoteCheckExceptionRamdon_V2815.uploadImages,errorCode:" + errorCode + ",strArray:" + Arrays.toString(strArray));
        // An error code of 0 with a null or empty array still counts as failure; the rejection
        // text is then "uploadImages,errorCode:0".
        if (errorCode != 0 || strArray == null || strArray.length == 0) {
            AttendanceTakePhotoPromise attendanceTakePhotoPromise = this.val$takePhotoPromise;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("uploadImages,errorCode:");
            stringBuilder.append(errorCode);
            attendanceTakePhotoPromise.reject(stringBuilder.toString());
            ToastUtil.showToast(2131830589, 0);
            // Marks the face check as failed, clears photoReady and stops the button animation so
            // the user can start the check again.
            AttendanceFaceCheckFragment.Companion.updateCheckResult(this.this$1.this$0, false);
            this.this$1.this$0.checkinState.photoReady = false;
            this.this$1.this$0.viewHolder.checkinButton.stopRotateAnimation();
            this.this$1.this$0.updateView();
            return;
        }
        // Only the first element is used even when several ids come back.
        this.val$takePhotoPromise.resolve(Boolean.valueOf(true), strArray[0]);
        this.this$1.this$0.checkinState.faceFileId = strArray[0];
    }
}
