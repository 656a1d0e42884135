/*
 * Debug click handler that passes 0 and the current account's vid to ConfigFactory.setVidInfo.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.login.api.IAccount$_CC;

import unnamed.ConfigFactory;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$134 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$134(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // The vid is fetched through IAccount$_CC.get() at click time, so it belongs to whichever
        // account is logged in when tapped.
        ConfigFactory.setVidInfo(0L, IAccount$_CC.get().getVid());
    }
}
