/*
 * Switch callback that writes the new switch state into the static field
 * DebugSwitchesSecondary.debugSwitch216. The activity argument is not used.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugSwitchesSecondary;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$216 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$216(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOn) {
        // The target is DebugSwitchesSecondary, not AttendanceDebugFlags, so readers must look in
        // that class.
        DebugSwitchesSecondary.debugSwitch216 = isOn;
    }
}
