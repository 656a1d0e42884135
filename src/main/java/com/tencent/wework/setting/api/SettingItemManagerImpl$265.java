/*
 * Debug switch that copies its state into ExperimentSwitches.demoExperienceDebugEnabled.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ExperimentSwitches;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$265 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$265(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isChecked) {
        // Only the static switch changes. This code writes no preference.
        ExperimentSwitches.demoExperienceDebugEnabled = isChecked;
    }
}
