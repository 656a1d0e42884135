/*
 * Switch callback that shows a fixed toast and then stores the switch state in
 * AttendanceDebugFlags.forceLowLocationAccuracy.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.AttendanceDebugFlags;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$225 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$225(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOn) {
        // The toast is shown on every change, whether the switch is turned on or off, and it
        // appears before the flag is written.
        ToastUtil.show("开启后，考勤主界面定位精度都将大于100米", 0);
        AttendanceDebugFlags.forceLowLocationAccuracy = isOn;
    }
}
