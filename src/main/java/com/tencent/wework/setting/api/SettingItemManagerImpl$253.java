/*
 * Debug switch that only sets DebugFlags.qyDiskDebugEnabled to the switch state.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$253 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$253(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isChecked) {
        // No preference is written here, so nothing in this class saves the value.
        DebugFlags.qyDiskDebugEnabled = isChecked;
    }
}
