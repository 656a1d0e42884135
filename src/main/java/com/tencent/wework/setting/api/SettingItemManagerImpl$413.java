/*
 * Debug switch callback that updates DebugFlags.extraLogEnabled and then reapplies logging through
 * ToastUtil.setLogging with the open-log, publish and extra-log flags. The flag is written first
 * so that call sees the new value.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$413 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$413(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        DebugFlags.extraLogEnabled = checked;
        ToastUtil.setLogging(DebugFlags.IS_OPEN_LOG, DebugFlags.IS_PUBLISH, DebugFlags.extraLogEnabled);
    }
}
