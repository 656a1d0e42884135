/*
 * Copies each new switch state into AttendanceDebugFlags.mockEnabled, so the flag holds the last
 * value the switch reported, and no toast or other effect follows.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.AttendanceDebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$198 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$198(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        AttendanceDebugFlags.mockEnabled = isOpen;
    }
}
