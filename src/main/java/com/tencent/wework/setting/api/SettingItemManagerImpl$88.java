/*
 * Click callback that asks the enterprise-manager service to start the enterprise staff profile
 * screen. It passes two empty strings, the current enterprise entity from the account service, 1
 * and false.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.login.api.IAccount;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$88 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$88(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // MK.service(IAccount.class) is looked up on each click, so the profile always uses
        // whichever enterprise is current at tap time.
        IEnterpriseMgr$_CC.get().startEnterpriseStaffProfileActivity(activity, "", "", MK.service(IAccount.class).getCurrentEnterpriseEntity(), 1, false);
    }
}
