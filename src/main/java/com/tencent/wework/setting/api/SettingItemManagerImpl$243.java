/*
 * Handles a debug switch by setting DebugFlags.cloudDiskFeedMode and saving the same value under
 * the preference key debug_cloud_disk_feed_mode_enable.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$243 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$243(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isChecked) {
        DebugFlags.cloudDiskFeedMode = isChecked;
        // The write keeps the in-memory flag and the saved preference equal after each toggle, so
        // a later read of the preference matches what this process uses.
        ConfigFactory.getInstance().getPreferences().setBoolean("debug_cloud_disk_feed_mode_enable", isChecked);
    }
}
