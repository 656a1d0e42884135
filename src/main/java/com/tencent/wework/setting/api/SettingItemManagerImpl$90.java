/*
 * Click callback for a debug settings item. It gets the simple WeChat auth screen's Intent from
 * the account service, passing false, and starts it from the tapped activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.login.api.IAccount;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$90 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$90(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        activity.startActivity(MK.service(IAccount.class).obtainIntent_SimpleWxAuthActivity(activity, false));
    }
}
