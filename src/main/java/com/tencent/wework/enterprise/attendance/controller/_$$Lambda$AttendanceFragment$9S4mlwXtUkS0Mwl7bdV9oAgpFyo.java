/*
 * Receives a five-argument ICommonCallback3 result and passes the error code, both long values,
 * the message and the byte-array data unchanged to onAddFaceRecgPhotoResult on the stored
 * fragment.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.foundation.callback.ICommonCallback3;

public final /* synthetic */ class _$$Lambda$AttendanceFragment$9S4mlwXtUkS0Mwl7bdV9oAgpFyo implements ICommonCallback3 {
    private final /* synthetic */ AttendanceFragment f$0;

    public /* synthetic */ _$$Lambda$AttendanceFragment$9S4mlwXtUkS0Mwl7bdV9oAgpFyo(AttendanceFragment attendanceFragment) {
        this.f$0 = attendanceFragment;
    }

    public final void call(int errorCode, long response, long needFaceInfo, String message, byte[][] data) {
        this.f$0.onAddFaceRecgPhotoResult(errorCode, response, needFaceInfo, message, data);
    }
}
