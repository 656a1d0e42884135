/*
 * Click callback that builds an AttendanceDeviceParams with a fixed device id. It then opens the
 * screen from IAttendance's AttendanceDeviceDetailActivity intent through
 * ResourceUtil.startActivity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.attendance.api.IAttendance;

import unnamed.AttendanceDeviceParams;
import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$229 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$229(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity context) {
        // Only deviceId is set here. Every other field keeps whatever value the no-arg constructor
        // gives it, so the opened screen receives only the id.
        AttendanceDeviceParams deviceParams = new AttendanceDeviceParams();
        deviceParams.deviceId = 6504802421439475969L;
        // The intent is built from ResourceUtil.appContext, not from the activity that was clicked.
        ResourceUtil.startActivity(IAttendance.get().obtainIntent_AttendanceDeviceDetailActivity(ResourceUtil.appContext, deviceParams));
    }
}
