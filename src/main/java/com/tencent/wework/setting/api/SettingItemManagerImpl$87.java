/*
 * Click callback for a debug settings item. It asks the enterprise-manager service to start the
 * enterprise register info screen with fixed arguments: 0, false, false, two empty strings and 0.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$87 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$87(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // The service starts the activity itself, so no Intent is handled here.
        IEnterpriseMgr$_CC.get().startEnterpriseRegisterInfoActivity(activity, 0, false, false, "", "", 0);
    }
}
