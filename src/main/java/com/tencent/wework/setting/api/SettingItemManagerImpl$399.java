/*
 * Debug click callback that opens the TBS debug page in the authenticated web activity with an
 * empty title. The address is a fixed literal and carries no user or account data.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.web.api.IWeb$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$399 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$399(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        IWeb$_CC.get().startWebActivityForAuth("", "http://debugtbs.qq.com");
    }
}
