/*
 * Switch callback that shows a fixed toast and then stores the switch state in
 * AttendanceDebugFlags.showAccuracyCircle.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.AttendanceDebugFlags;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$226 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$226(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOn) {
        // The toast is shown on every change, whether the switch is turned on or off, and it
        // appears before the flag is written.
        ToastUtil.show("开启后，导航地图上会绘制出自己的精度圈，不过是限制在[200, 1000]的区间里", 0);
        AttendanceDebugFlags.showAccuracyCircle = isOn;
    }
}
