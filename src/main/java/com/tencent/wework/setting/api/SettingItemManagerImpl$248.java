/*
 * Debug click item that starts the intent from the two-argument
 * obtainIntent_CloudDiskFragmentActivity overload, launched from the passed activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.clouddisk.api.ICloudDisk$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$248 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$248(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        // The arguments 6 and null are fixed. This activity is not passed in to build the intent;
        // it only starts it.
        activity.startActivity(ICloudDisk$_CC.get().obtainIntent_CloudDiskFragmentActivity(6, null));
    }
}
