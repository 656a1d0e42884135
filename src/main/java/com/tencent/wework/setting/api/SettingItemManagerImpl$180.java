/*
 * Mirrors each change of a debug switch into WxAppDebugFlags.debugSwitch via setOn, passing the
 * switch state through unchanged with no check or extra effect.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.SettingItemManagerImpl;
import unnamed.WxAppDebugFlags;

public class SettingItemManagerImpl$180 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$180(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        WxAppDebugFlags.debugSwitch.setOn(isOpen);
    }
}
