/*
 * Debug switch handler that records the fast-fail database-init choice in two places: the
 * DebugFlags.dbInitFastFail value and DebugConfig under key_db_init_fast_fail. Both are written on
 * every change, so they stay equal.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.mm.app.DebugConfig;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$173 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$173(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        DebugFlags.dbInitFastFail.setValue(isOpen);
        DebugConfig.set("key_db_init_fast_fail", isOpen);
    }
}
