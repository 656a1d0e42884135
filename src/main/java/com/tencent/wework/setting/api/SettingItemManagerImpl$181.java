/*
 * Passes each new debug switch state to DebugFlags.extraDebugSwitch via setOn, so that switch
 * always holds the last value the settings item reported.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$181 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$181(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        DebugFlags.extraDebugSwitch.setOn(isOpen);
    }
}
