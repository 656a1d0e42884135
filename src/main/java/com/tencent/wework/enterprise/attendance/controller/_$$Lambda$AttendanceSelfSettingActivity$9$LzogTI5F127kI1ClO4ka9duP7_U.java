/*
 * Click listener that forwards the clicked view to onFaceSettingClick on the stored
 * FaceInfoObserver, so clicks are handled by that observer rather than by the activity.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.view.View;
import android.view.View.OnClickListener;

public final /* synthetic */ class _$$Lambda$AttendanceSelfSettingActivity$9$LzogTI5F127kI1ClO4ka9duP7_U implements OnClickListener {
    private final /* synthetic */ FaceInfoObserver f$0;

    public /* synthetic */ _$$Lambda$AttendanceSelfSettingActivity$9$LzogTI5F127kI1ClO4ka9duP7_U(FaceInfoObserver faceInfoObserver) {
        this.f$0 = faceInfoObserver;
    }

    @Override
    public final void onClick(View view) {
        this.f$0.onFaceSettingClick(view);
    }
}
