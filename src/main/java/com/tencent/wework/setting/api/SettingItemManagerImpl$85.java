/*
 * Click callback that writes 0 to the "KEY_SECRET_BUTTON_CLICK" int preference in ConfigFactory's
 * preferences. Every tap writes 0, whatever the stored value was.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$85 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$85(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        ConfigFactory.getInstance().getPreferences().setInt("KEY_SECRET_BUTTON_CLICK", 0);
    }
}
