/*
 * Debug switch callback that copies the switch state into the static DebugFlags.debugFlag1. The
 * value is shared process-wide, and nothing here persists it.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$396 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$396(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        DebugFlags.debugFlag1 = checked;
    }
}
