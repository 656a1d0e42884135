/*
 * Debug-menu click handler that starts DebugLocationActivity on the clicked activity, naming the
 * target class by string.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$130 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$130(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        Intent intent = new Intent();
        // Because the target is a string, not a class reference, renaming that activity is not
        // caught at compile time and only fails when startActivity runs.
        intent.setClassName(activity, "com.tencent.wework.setting.controller.debugswitch.DebugLocationActivity");
        activity.startActivity(intent);
    }
}
