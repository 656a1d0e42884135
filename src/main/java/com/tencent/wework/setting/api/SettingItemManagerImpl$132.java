/*
 * Debug switch handler that sets DebugFlags.whiteTencentLoginOutlookEnabled from the switch and
 * stores the value in preferences under a matching key.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$132 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$132(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpened) {
        DebugFlags.whiteTencentLoginOutlookEnabled = isOpened;
        // The value written is the flag just assigned, so the stored value and the in-memory value
        // agree after each toggle.
        ConfigFactory.getInstance().getPreferences().setBoolean("key_is_white_tencent_login_outlook_enable", DebugFlags.whiteTencentLoginOutlookEnabled);
    }
}
