/*
 * Handles a click on a debug item by asking the IWxAppApi service, fetched through
 * IWxAppApi$_CC.get(), to open its app-brand launcher screen from the clicked activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.mm.api.IWxAppApi$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$184 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$184(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        IWxAppApi$_CC.get().AppBrandLauncher_openAppBrandLauncherUI(activity);
    }
}
