/*
 * Debug click callback that asks the web service from IWeb$_CC.get() to clear its WWperf cache,
 * passing true as the only argument, each time the item is tapped.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.web.api.IWeb$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$390 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$390(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        IWeb$_CC.get().clearWWperfCache(true);
    }
}
