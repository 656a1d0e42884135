/*
 * Debug click handler that calls ConfigFactory.clearConfig and then shows a "success" text.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.ToastUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$146 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$146(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        ConfigFactory.clearConfig();
        // The message is shown whatever clearConfig did, because nothing from that call is
        // examined.
        ToastUtil.showText("success");
    }
}
