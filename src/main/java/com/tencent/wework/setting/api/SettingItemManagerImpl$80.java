/*
 * Click callback for a debug settings item. It starts the enterprise member analysis form screen,
 * and its Intent is built by the enterprise-manager service with a fixed second argument of 0.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$80 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$80(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        activity.startActivity(IEnterpriseMgr$_CC.get().obtainIntent_EnterpriseMemberAnalysisFormActivity(activity, 0));
    }
}
