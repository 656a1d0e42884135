/*
 * Debug switch callback that sets the static SS.enabled field to the switch state. The change
 * applies process-wide to any code that reads that field.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.statistics.SS;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$414 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$414(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        SS.enabled = checked;
    }
}
