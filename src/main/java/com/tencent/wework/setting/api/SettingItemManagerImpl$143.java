/*
 * Debug click handler that calls ConfigFactory.setVidFlag with false and the current account's
 * vid.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.login.api.IAccount$_CC;

import unnamed.ConfigFactory;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$143 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$143(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // The vid comes from the account logged in at click time, so the false flag applies to
        // that account only if setVidFlag keys by vid.
        ConfigFactory.setVidFlag(false, IAccount$_CC.get().getVid());
    }
}
