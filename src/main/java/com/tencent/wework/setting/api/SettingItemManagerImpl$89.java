/*
 * Click callback for a debug settings item. It asks the enterprise-manager service to start the
 * enterprise create screen with false, a fixed email string, an empty string and 2.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$89 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$89(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        IEnterpriseMgr$_CC.get().startEnterpriseCreateActivity(activity, false, "test@company.example", "", 2);
    }
}
