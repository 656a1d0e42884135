/*
 * On click, starts the attendance Wi-Fi info screen from an Intent that the IAttendance service
 * builds, with null passed as the second argument to that builder.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.attendance.api.IAttendance$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$206 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$206(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        activity.startActivity(IAttendance$_CC.get().obtainIntent_AttendanceWifiInfoActivity(activity, null));
    }
}
