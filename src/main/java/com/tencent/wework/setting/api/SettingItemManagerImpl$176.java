/*
 * Debug switch handler that writes the switch state into the static DebugFlags.debugModeEnabled
 * field; nothing is persisted or shown, and no process restart follows the change.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$176 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$176(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        DebugFlags.debugModeEnabled = isOpen;
    }
}
