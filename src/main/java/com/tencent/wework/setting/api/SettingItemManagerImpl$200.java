/*
 * Sets AttendanceDebugFlags.mockTodayRecordFailure from a switch, showing a fixed warning toast
 * before the flag is written.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.AttendanceDebugFlags;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$200 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$200(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        // The toast shows on every change, whether the switch turned on or off, since it does not
        // look at isOpen.
        ToastUtil.showToast("开启后，主界面，拉取今日考勤记录一定概率会失败", 0);
        AttendanceDebugFlags.mockTodayRecordFailure = isOpen;
    }
}
