/*
 * Debug switch handler that assigns the switch state to
 * DebugMessageExtraFlags.secondaryExtraDebugEnabled.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugMessageExtraFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$154 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$154(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpened) {
        // No change marker is set and nothing is persisted; only this static field changes.
        DebugMessageExtraFlags.secondaryExtraDebugEnabled = isOpened;
    }
}
