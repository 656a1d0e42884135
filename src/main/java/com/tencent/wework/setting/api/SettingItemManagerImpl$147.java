/*
 * Debug click handler that hands the current account's vid to ConfigFactory.setLoginVid and then
 * shows a "success" text.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.login.api.IAccount$_CC;

import unnamed.ConfigFactory;
import unnamed.ToastUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$147 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$147(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // The vid is read through IAccount$_CC.get() when the item is tapped, not when the handler
        // is created.
        ConfigFactory.setLoginVid(IAccount$_CC.get().getVid());
        ToastUtil.showText("success");
    }
}
