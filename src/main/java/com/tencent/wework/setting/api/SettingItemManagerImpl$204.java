/*
 * Copies each new switch state into the static AttendanceDebugFlagsD.debugEnabled, keeping that
 * flag equal to the last position the switch reported.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.AttendanceDebugFlagsD;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$204 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$204(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        AttendanceDebugFlagsD.debugEnabled = isOpen;
    }
}
