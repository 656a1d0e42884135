/*
 * Debug click callback that opens the remote debug activity, resolving its class by name at
 * runtime with Class.forName. If that class is absent, the exception is caught and its stack trace
 * printed instead of launching anything.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$405 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$405(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        try {
            ResourceUtil.startActivity(new Intent(activity, Class.forName("com.tencent.wework.foundation.RemoteDebugActivity")));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
