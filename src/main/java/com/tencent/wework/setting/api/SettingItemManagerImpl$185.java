/*
 * On a debug item click, opens the enterprise app-brand list editor. The IEnterprise service
 * builds the Intent, and the clicked activity starts it.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.api.EnterpriseAppBrandListEditActivity_Params;
import com.tencent.wework.enterprise.api.IEnterprise$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$185 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$185(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        // A new default-constructed params object is passed, and nothing is filled in before the
        // intent is built.
        EnterpriseAppBrandListEditActivity_Params wwparams = new EnterpriseAppBrandListEditActivity_Params();
        activity.startActivity(IEnterprise$_CC.get().obtainIntent_EnterpriseAppBrandListEditActivity(activity, wwparams));
    }
}
