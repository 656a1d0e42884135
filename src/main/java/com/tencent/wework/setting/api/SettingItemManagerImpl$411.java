/*
 * Debug switch callback that writes the switch state as a boolean under the key
 * debug_personal_mode. The write goes to the preferences object obtained from
 * ConfigFactory.getInstance().
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$411 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$411(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        ConfigFactory.getInstance().getPreferences().setBoolean("debug_personal_mode", checked);
    }
}
