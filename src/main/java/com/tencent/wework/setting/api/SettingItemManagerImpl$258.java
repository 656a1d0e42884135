/*
 * Debug click item that builds an intent with obtainIntent_LogListActivity4 from IWorkLog$_CC and
 * starts it from the activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.worklog.api.IWorkLog$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$258 implements ClickDebugItemFactory.IOnItemClickCallback {
    /**
     * The enclosing manager, stored by the constructor.
     */
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$258(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        activity.startActivity(IWorkLog$_CC.get().obtainIntent_LogListActivity4(activity));
    }
}
