/*
 * Passes a string callback result to the static AttendanceRecordDetailActivity.openImagePreview,
 * prefixed with the int tag captured at construction; no activity instance is held.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

public final /* synthetic */ class _$$Lambda$AttendanceRecordDetailActivity$hgOXwmoWkvf0i8euznYeiSI3pRs implements ICommonStringCallback {
    private final /* synthetic */ int f$0;

    public /* synthetic */ _$$Lambda$AttendanceRecordDetailActivity$hgOXwmoWkvf0i8euznYeiSI3pRs(int tag) {
        this.f$0 = tag;
    }

    @Override
    public final void onResult(int errorCode, String url) {
        // The error code and url are forwarded unchecked.
        AttendanceRecordDetailActivity.openImagePreview(this.f$0, errorCode, url);
    }
}
