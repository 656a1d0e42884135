/*
 * Debug click callback that launches the TBS SDK debug activity by class name. setClassName takes
 * its package from the tapped activity, so the class must be in this app's own package.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$394 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$394(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.tencent.wework.setting.controller.DebugTbsSdkActivity");
        activity.startActivity(intent);
    }
}
