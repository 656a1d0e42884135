/*
 * Switch callback that shows a fixed toast and then stores the switch state in
 * AttendanceDebugFlags.forceGuideLocationFailure.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.AttendanceDebugFlags;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$224 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$224(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOn) {
        // The toast is shown on every change, whether the switch is turned on or off, and it
        // appears before the flag is written.
        ToastUtil.show("开启后，引导创建规则页面，定位必然失败", 0);
        AttendanceDebugFlags.forceGuideLocationFailure = isOn;
    }
}
