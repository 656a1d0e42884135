/*
 * Runnable that calls updateCommonDeviceText on the stored activity with a
 * GetCheckinCommonlyUsedDeviceResp fixed at construction. This lets the update run wherever and
 * whenever the runnable is executed.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.foundation.model.pb.WwAttendance.GetCheckinCommonlyUsedDeviceResp;

public final /* synthetic */ class _$$Lambda$AttendanceSelfSettingActivity$h_GvsmgxEvYK_8DnRZJ_mIfOblk implements Runnable {
    private final /* synthetic */ AttendanceSelfSettingActivity f$0;
    /**
     * Only the reference is stored, so run sees the response object in whatever state it is in
     * when run executes.
     */
    private final /* synthetic */ GetCheckinCommonlyUsedDeviceResp f$1;

    public /* synthetic */ _$$Lambda$AttendanceSelfSettingActivity$h_GvsmgxEvYK_8DnRZJ_mIfOblk(AttendanceSelfSettingActivity attendanceSelfSettingActivity, GetCheckinCommonlyUsedDeviceResp getCheckinCommonlyUsedDeviceResp) {
        this.f$0 = attendanceSelfSettingActivity;
        this.f$1 = getCheckinCommonlyUsedDeviceResp;
    }

    @Override
    public final void run() {
        this.f$0.updateCommonDeviceText(this.f$1);
    }
}
