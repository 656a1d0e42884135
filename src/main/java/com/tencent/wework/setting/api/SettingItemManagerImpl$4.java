/*
 * Debug click callback that forwards each tap straight to the enterprise service's
 * clickCalendarConfig, obtained through IEnterprise$_CC.get(). Neither the activity nor the
 * manager is used.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.api.IEnterprise$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$4 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$4(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        IEnterprise$_CC.get().clickCalendarConfig();
    }
}
