/*
 * Switch-change callback with an empty handler: toggling the switch neither reads the checked
 * value nor changes any state.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$409 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$409(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
    }
}
