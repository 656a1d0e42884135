/*
 * Debug click item that passes the activity to startExternalCustomerServiceLeaderManagerActivity
 * on IEnterprise$_CC.get().
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.api.IEnterprise$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$255 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$255(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        // The module call starts the screen itself. No intent comes back here.
        IEnterprise$_CC.get().startExternalCustomerServiceLeaderManagerActivity(activity);
    }
}
