/*
 * Debug click handler that gets an AppDetailActivity intent from the app-store module, passing
 * null, and starts it.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.appstore.api.IAppStore$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$159 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$159(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // Started with activity.startActivity directly, not startActivitySafely, so a failed start
        // throws here.
        activity.startActivity(IAppStore$_CC.get().obtainIntent_AppDetailActivity(activity, null));
    }
}
