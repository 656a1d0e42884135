/*
 * Click callback that stores true in the shared settings under the key that IAttendance supplies.
 * It does this no matter which activity is passed in.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.attendance.api.IAttendance;

import unnamed.ConfigFactory;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$208 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$208(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity context) {
        // This callback only ever writes true and never resets the key to false.
        ConfigFactory.getInstance().getSettings().setBoolean(IAttendance.get().get_KEY_isNeedCalendarAnimation(), true);
    }
}
