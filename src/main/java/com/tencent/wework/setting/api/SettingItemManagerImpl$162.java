/*
 * Debug switch handler that copies the switch state into the static
 * DebugSwitchFlags.appStoreDebugEnabled flag; nothing is notified, so code sees the change only
 * when it next reads the flag.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugSwitchFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$162 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$162(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        DebugSwitchFlags.appStoreDebugEnabled = isOpen;
    }
}
