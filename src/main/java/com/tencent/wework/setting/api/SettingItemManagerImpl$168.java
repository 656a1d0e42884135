/*
 * Debug click handler that opens a fixed admin web page through JsWebLauncher from the clicked
 * activity, titled with a fixed label naming a free call-time push tool.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.web.JsWebLauncher;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$168 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$168(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onClick(Activity activity) {
        JsWebLauncher.launch(activity, "免费时长推送工具", "https://console.example/admin/app_tools/telephone_pstn");
    }
}
