/*
 * On click, asks the IAttendance service for the location tool Intent, built with the clicked
 * activity as context, and starts it from that same activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.attendance.api.IAttendance$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$207 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$207(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        activity.startActivity(IAttendance$_CC.get().obtainIntent_AttendanceLocationToolActivity(activity));
    }
}
