/*
 * Debug click item that asks ICloudDisk$_CC.get() for the no-argument
 * obtainIntent_CloudDiskFragmentActivity intent and starts it from the passed activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.clouddisk.api.ICloudDisk$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$245 implements ClickDebugItemFactory.IOnItemClickCallback {
    /**
     * The enclosing manager, stored by the constructor.
     */
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$245(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        activity.startActivity(ICloudDisk$_CC.get().obtainIntent_CloudDiskFragmentActivity());
    }
}
