/*
 * Debug click item that asks IQyDisk$_CC.get() for the no-argument obtainIntent_MainActivity
 * intent and starts it from the passed activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.qydisk.api.IQyDisk$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$252 implements ClickDebugItemFactory.IOnItemClickCallback {
    /**
     * The enclosing manager, stored by the constructor.
     */
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$252(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        activity.startActivity(IQyDisk$_CC.get().obtainIntent_MainActivity());
    }
}
