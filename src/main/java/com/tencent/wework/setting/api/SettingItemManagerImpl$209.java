/*
 * Click callback that calls IAttendance.get().setIsFirstGuide(true) when its item is tapped. The
 * activity argument is not used.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.attendance.api.IAttendance;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$209 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$209(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity context) {
        // Every click repeats the same call with true, and this callback never passes false.
        IAttendance.get().setIsFirstGuide(true);
    }
}
