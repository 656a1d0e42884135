/*
 * Debug switch that copies its state into ExperimentFlags.experimentEnabled.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ExperimentFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$262 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$262(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isChecked) {
        // Only the static flag is set. No preference write follows.
        ExperimentFlags.experimentEnabled = isChecked;
    }
}
