/*
 * Debug switch handler that copies the switch state into the static
 * DebugSwitchFlags.appStoreTestEnabled flag; no listener is notified and nothing is persisted
 * here.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugSwitchFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$164 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$164(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        DebugSwitchFlags.appStoreTestEnabled = isOpen;
    }
}
