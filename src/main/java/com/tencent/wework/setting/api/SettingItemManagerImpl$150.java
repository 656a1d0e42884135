/*
 * Debug switch handler that sets DebugFlags.CloseDefaultMailConfig from the switch and passes the
 * same value to Application.setDefaultMailConfigClose.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$150 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$150(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpened) {
        DebugFlags.CloseDefaultMailConfig = isOpened;
        // The static flag is assigned before the Application call, and the call is given that
        // flag, so both hold the same value.
        Application.getInstance().setDefaultMailConfigClose(DebugFlags.CloseDefaultMailConfig);
    }
}
