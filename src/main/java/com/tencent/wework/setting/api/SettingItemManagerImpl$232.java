/*
 * Switch callback that passes the new switch state straight to
 * IAttendance.get().setDebugAutoCheckinToast.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.attendance.api.IAttendance;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$232 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$232(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOn) {
        // The state goes through the IAttendance interface rather than a static field, so the
        // attendance implementation decides where it is kept.
        IAttendance.get().setDebugAutoCheckinToast(isOn);
    }
}
