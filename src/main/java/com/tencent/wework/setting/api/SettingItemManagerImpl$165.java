/*
 * Debug click handler that opens the app store's install-from-QR-code screen. It builds a fresh,
 * empty AppStoreInstallAppFromQRCodeActivity_Param, lets IAppStore turn it into an intent for the
 * clicked activity, and starts that intent through ResourceUtil.startActivity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.appstore.api.AppStoreInstallAppFromQRCodeActivity_Param;
import com.tencent.wework.appstore.api.IAppStore;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$165 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$165(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onClick(Activity activity) {
        ResourceUtil.startActivity(activity, IAppStore.get().obtainIntent_AppStoreInstallAppFromQRCodeActivity(activity, new AppStoreInstallAppFromQRCodeActivity_Param()));
    }
}
