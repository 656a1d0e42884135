/*
 * Debug click item that builds an intent with obtainIntent_CloudDiskFeedsCreateActivity and starts
 * it from the passed activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.clouddisk.api.ICloudDisk$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$247 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$247(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        // The same activity builds the intent and starts it. The second argument is always null
        // here.
        activity.startActivity(ICloudDisk$_CC.get().obtainIntent_CloudDiskFeedsCreateActivity(activity, null));
    }
}
