/*
 * Debug click item that builds an intent with obtainIntent_LogReportDetailActivity from
 * IWorkLog$_CC and starts it.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.worklog.api.IWorkLog$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$256 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$256(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        // The activity builds the intent and starts it. The second argument is always null here.
        activity.startActivity(IWorkLog$_CC.get().obtainIntent_LogReportDetailActivity(activity, null));
    }
}
