/*
 * Switch callback that shows a fixed toast and then stores the switch state in
 * AttendanceDebugFlags.forceAutoCheckinDialog.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.AttendanceDebugFlags;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$227 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$227(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOn) {
        // The toast is shown on every change, whether the switch is turned on or off, and it
        // appears before the flag is written.
        ToastUtil.show("开启后，打卡设置界面点击自动打卡开关强制弹窗", 0);
        AttendanceDebugFlags.forceAutoCheckinDialog = isOn;
    }
}
