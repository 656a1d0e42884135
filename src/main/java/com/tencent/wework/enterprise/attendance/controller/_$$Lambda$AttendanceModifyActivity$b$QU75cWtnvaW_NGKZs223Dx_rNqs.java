/*
 * Receives an error code and a string and passes them to onCosDownloadUrl on the stored
 * ImageClickListener, preceded by the ImageLookParam captured at construction.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

public final /* synthetic */ class _$$Lambda$AttendanceModifyActivity$b$QU75cWtnvaW_NGKZs223Dx_rNqs implements ICommonStringCallback {
    private final /* synthetic */ AttendanceModifyActivity.ImageClickListener f$0;
    private final /* synthetic */ AttendanceImageLookActivity.ImageLookParam f$1;

    public /* synthetic */ _$$Lambda$AttendanceModifyActivity$b$QU75cWtnvaW_NGKZs223Dx_rNqs(AttendanceModifyActivity.ImageClickListener imageClickListener, AttendanceImageLookActivity.ImageLookParam imageLookParam) {
        this.f$0 = imageClickListener;
        this.f$1 = imageLookParam;
    }

    @Override
    public final void onResult(int err, String data) {
        // The error code and data are passed as received, whatever the code's value, so checking
        // them is left to onCosDownloadUrl.
        this.f$0.onCosDownloadUrl(this.f$1, err, data);
    }
}
