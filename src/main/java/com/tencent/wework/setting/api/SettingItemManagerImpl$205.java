/*
 * On click, has the IAttendance service build the Wi-Fi guide Intent and starts it. The clicked
 * activity serves both as the Intent's context and as its launcher.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.attendance.api.IAttendance$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$205 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$205(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        activity.startActivity(IAttendance$_CC.get().obtainIntent_AttendanceWifiGuideActivity(activity));
    }
}
