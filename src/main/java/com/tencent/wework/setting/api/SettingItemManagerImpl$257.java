/*
 * Debug click item that builds an intent with obtainIntent_LeaveCreateActivity from IApply$_CC and
 * starts it.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.apply.api.IApply$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$257 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$257(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        // The only argument is the activity, which also starts the returned intent.
        activity.startActivity(IApply$_CC.get().obtainIntent_LeaveCreateActivity(activity));
    }
}
