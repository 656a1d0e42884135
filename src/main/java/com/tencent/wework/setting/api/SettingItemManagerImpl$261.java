/*
 * Debug switch that copies its state into FeatureFlags.logReportDebugEnabled.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.FeatureFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$261 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$261(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isChecked) {
        // Only the static flag is set. Nothing in this class saves it.
        FeatureFlags.logReportDebugEnabled = isChecked;
    }
}
