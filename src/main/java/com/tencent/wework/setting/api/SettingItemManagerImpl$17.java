/*
 * Debug click handler that delegates straight to the static SettingItemManagerImpl.openDebugPage
 * with the clicked activity and does no work of its own.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$17 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$17(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onClick(Activity activity) {
        SettingItemManagerImpl.openDebugPage(activity);
    }
}
