/*
 * Handles a debug switch by setting DebugFlags.IS_CLOUD_DISK_ENABLED and saving the same value
 * under the preference key debug_show_cloud_disk.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$241 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$241(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isChecked) {
        DebugFlags.IS_CLOUD_DISK_ENABLED = isChecked;
        // The static flag changes the running process at once, and the preference write keeps the
        // choice for code that reads it back later.
        ConfigFactory.getInstance().getPreferences().setBoolean("debug_show_cloud_disk", isChecked);
    }
}
