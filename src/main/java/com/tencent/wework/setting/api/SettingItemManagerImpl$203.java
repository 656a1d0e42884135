/*
 * Sets AttendanceDebugFlags.mockFailureEnabled from a switch, after a toast whose text comes from
 * a string resource.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ResourceUtil;
import unnamed.AttendanceDebugFlags;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$203 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$203(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        // The toast runs before the flag is written and shows on every change, regardless of the
        // value of isOpen.
        ToastUtil.showToast(ResourceUtil.getString(2131825180), 0);
        AttendanceDebugFlags.mockFailureEnabled = isOpen;
    }
}
