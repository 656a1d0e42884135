/*
 * Debug switch callback that enables or disables the shared DebugFlags.debugSwitch object to match
 * the switch, by calling its setEnabled with the checked value.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$401 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$401(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        DebugFlags.debugSwitch.setEnabled(checked);
    }
}
