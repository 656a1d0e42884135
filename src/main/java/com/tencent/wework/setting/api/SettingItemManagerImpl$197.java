/*
 * On click, asks the IAttendance service to start its mock check-in fragment from the clicked
 * activity, passing that activity through unchanged.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.attendance.api.IAttendance$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$197 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$197(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        IAttendance$_CC.get().startAttendanceMockCheckinFragment(activity);
    }
}
