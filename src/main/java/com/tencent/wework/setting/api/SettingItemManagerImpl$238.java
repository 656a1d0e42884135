/*
 * Switch callback that writes the new switch state into the static field
 * DebugFlags.debugSwitch238. The activity argument is not used.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$238 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$238(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOn) {
        // The field is static, so every reader of it sees this value until the switch changes
        // again.
        DebugFlags.debugSwitch238 = isOn;
    }
}
