/*
 * Click callback that starts the second supplementary industry type select screen. It builds a
 * plain explicit Intent from the class the enterprise-manager service returns, with no extras.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$82 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$82(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        activity.startActivity(new Intent(activity, IEnterpriseMgr$_CC.get().getSupplementaryIndustryTypeSelectActivity2Class()));
    }
}
