/*
 * Click callback that opens the enterprise contact screen. It builds an
 * EnterpriseContactActivity_Params with a fixed mode and scene, then starts the Intent the contact
 * service builds from it.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.contact.api.EnterpriseContactActivity_Params;
import com.tencent.wework.contact.api.IContact$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$78 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$78(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        EnterpriseContactActivity_Params param = new EnterpriseContactActivity_Params();
        // Only mode and scene are set here. Every other field keeps the value from the no-arg
        // constructor.
        param.mode = 3;
        param.scene = 2;
        activity.startActivity(IContact$_CC.get().obtainIntent_EnterpriseContactActivity(activity, param));
    }
}
