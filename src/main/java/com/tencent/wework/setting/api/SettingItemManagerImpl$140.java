/*
 * Debug switch handler that assigns the switch state to DebugFlags.extraDebugSwitchEnabled.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$140 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$140(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpened) {
        // Only the in-memory static changes; this handler writes nothing to preferences.
        DebugFlags.extraDebugSwitchEnabled = isOpened;
    }
}
