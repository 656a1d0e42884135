/*
 * Switch callback that writes the new switch state into the static field
 * DebugFlags.debugSwitch240. The activity argument is not used.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$240 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$240(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOn) {
        // Turning the switch off writes false, so the field always mirrors the last switch
        // position.
        DebugFlags.debugSwitch240 = isOn;
    }
}
