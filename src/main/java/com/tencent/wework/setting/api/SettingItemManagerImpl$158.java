/*
 * Debug switch handler that sets DebugMessageFlags.secondaryDebugEnabled and marks
 * DebugFlags.debugFlagsChanged.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.DebugMessageFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$158 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$158(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpened) {
        DebugMessageFlags.secondaryDebugEnabled = isOpened;
        // As with the primary message switch, the marker is raised on every toggle so readers of
        // it see a change.
        DebugFlags.debugFlagsChanged = true;
    }
}
