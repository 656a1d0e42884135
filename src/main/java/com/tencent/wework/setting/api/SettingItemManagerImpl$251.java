/*
 * Handles a debug switch by setting DebugFlags.qyDiskEnabled and saving the same value under the
 * preference key debug_show_qy_disk.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$251 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$251(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isChecked) {
        DebugFlags.qyDiskEnabled = isChecked;
        // Saving the value as well as setting the static flag lets code that reads the preference
        // see the same choice later.
        ConfigFactory.getInstance().getPreferences().setBoolean("debug_show_qy_disk", isChecked);
    }
}
