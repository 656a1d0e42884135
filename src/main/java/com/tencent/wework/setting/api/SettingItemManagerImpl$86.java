/*
 * Switch callback that copies the switch state into the static DebugFlags.debugEnabled. The value
 * is process-wide, and this code does not persist it.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$86 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$86(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isChecked) {
        DebugFlags.debugEnabled = isChecked;
    }
}
