/*
 * Debug click handler that passes the current account's vid to ConfigFactory.setVid and then shows
 * a "success" text.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.login.api.IAccount$_CC;

import unnamed.ConfigFactory;
import unnamed.ToastUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$145 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$145(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        ConfigFactory.setVid(IAccount$_CC.get().getVid());
        // The text is shown unconditionally; no result from setVid is checked before it.
        ToastUtil.showText("success");
    }
}
