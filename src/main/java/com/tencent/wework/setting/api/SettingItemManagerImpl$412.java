/*
 * Debug switch callback that forwards the switch state to the setting service's
 * set_DEBUG_CALENDAR_ENABLED, obtained through ISetting$_CC.get().
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$412 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$412(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        ISetting$_CC.get().set_DEBUG_CALENDAR_ENABLED(checked);
    }
}
