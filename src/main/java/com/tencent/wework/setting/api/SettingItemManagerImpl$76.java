/*
 * Click callback for a debug settings item. It gets the enterprise admin setting screen's Intent
 * from the enterprise-manager service and starts it from the tapped activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$76 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$76(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        activity.startActivity(IEnterpriseMgr$_CC.get().obtainIntent_EnterpriseAdminSettingActivity(activity));
    }
}
