/*
 * Debug switch callback that passes the switch state straight to Application.setUseDbEncrypt on
 * the application singleton, turning database encryption use on or off.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$41 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$41(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        Application.getInstance().setUseDbEncrypt(checked);
    }
}
