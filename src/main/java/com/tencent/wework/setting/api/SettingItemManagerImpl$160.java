/*
 * Debug switch handler that stores the toggle in DebugFlags.forceRefreshOpenApiMode and then
 * passes that stored value to Application, so the static flag and the application setting match
 * after each change.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$160 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$160(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        DebugFlags.forceRefreshOpenApiMode = isOpen;
        Application.getInstance().setForceRefreshOpenApiMode(DebugFlags.forceRefreshOpenApiMode);
    }
}
