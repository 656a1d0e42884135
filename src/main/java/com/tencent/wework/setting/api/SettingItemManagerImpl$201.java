/*
 * Writes each new switch state into the static AttendanceDebugFlagsC.debugEnabled, so every reader
 * in the process sees it until the next change.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.AttendanceDebugFlagsC;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$201 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$201(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        AttendanceDebugFlagsC.debugEnabled = isOpen;
    }
}
