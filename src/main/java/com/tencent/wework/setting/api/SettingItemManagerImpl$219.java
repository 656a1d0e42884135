/*
 * Switch callback that writes the new switch state into the static field
 * AttendanceDebugFlags.debugSwitch219. The activity argument is not used.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.AttendanceDebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$219 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$219(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOn) {
        // Turning the switch off writes false, so the field always mirrors the last switch
        // position.
        AttendanceDebugFlags.debugSwitch219 = isOn;
    }
}
