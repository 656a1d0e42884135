/*
 * Switch callback that saves the switch state in the shared settings under the key
 * "debug_show_colleague_bbs".
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$239 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$239(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOn) {
        // Any code that reads this key from the same settings object sees the latest switch
        // position, including false after the switch is turned off.
        ConfigFactory.getInstance().getSettings().setBoolean("debug_show_colleague_bbs", isOn);
    }
}
