/*
 * Debug click handler that asks the IAppStore service for its home page intent and starts it from
 * the clicked activity through ResourceUtil.startActivity, changing no state.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.appstore.api.IAppStore;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$161 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$161(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onClick(Activity activity) {
        ResourceUtil.startActivity(activity, IAppStore.get().obtainIntent_AppStoreHomePageActivity());
    }
}
