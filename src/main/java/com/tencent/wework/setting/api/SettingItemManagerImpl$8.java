/*
 * Switch callback that passes the switch state straight to the native
 * Application.nativeSetHttp2Enabled. No value is kept on the Java side by this object.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$8 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$8(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isChecked) {
        Application.nativeSetHttp2Enabled(isChecked);
    }
}
