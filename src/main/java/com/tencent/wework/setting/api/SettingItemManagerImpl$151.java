/*
 * Debug click handler that walks Application to the current profile's mail service, calls
 * enableResetActivesync and shows a toast from a string resource.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;

import unnamed.ToastUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$151 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$151(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // Each step in the chain must return non-null, since there is no null check and any gap
        // throws before the toast.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().enableResetActivesync();
        ToastUtil.showToastRes(2131824014, 0);
    }
}
