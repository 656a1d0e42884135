/*
 * On click, starts a debug list screen that is named by a class-name string rather than a class
 * reference.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$186 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$186(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        Intent intent = new Intent();
        // Because the target is only a string, renaming or moving that activity class fails at run
        // time, when startActivity cannot resolve it.
        intent.setClassName(activity, "com.tencent.wework.setting.controller.debug.AppBrandLauncherDebugList");
        activity.startActivity(intent);
    }
}
