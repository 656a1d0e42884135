/*
 * Forwards an error code and a raw byte result unchanged to onCommonDeviceResult on the stored
 * AttendanceSelfSettingActivity; any interpretation of the bytes is left to that method.
 */
package com.tencent.wework.enterprise.attendance.controller;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;

public final /* synthetic */ class _$$Lambda$AttendanceSelfSettingActivity$WU0an4kvR2upz5BLzRHY2Q6J1G4 implements ICommonResultDataCallback {
    private final /* synthetic */ AttendanceSelfSettingActivity f$0;

    public /* synthetic */ _$$Lambda$AttendanceSelfSettingActivity$WU0an4kvR2upz5BLzRHY2Q6J1G4(AttendanceSelfSettingActivity attendanceSelfSettingActivity) {
        this.f$0 = attendanceSelfSettingActivity;
    }

    @Override
    public final void onResult(int errCode, byte[] data) {
        // The data is passed as received, so a null or empty array reaches the activity unchanged.
        this.f$0.onCommonDeviceResult(errCode, data);
    }
}
