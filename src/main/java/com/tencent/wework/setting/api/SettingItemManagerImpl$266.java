/*
 * Debug click item that opens a page bundled in the app's assets through JsWebLauncher.launch.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.web.JsWebLauncher;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$266 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$266(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        // The activity is not passed on. The empty strings and the 0 go to launch as given.
        JsWebLauncher.launch("", "file:///android_asset/mock_url/index.html", 0, "");
    }
}
