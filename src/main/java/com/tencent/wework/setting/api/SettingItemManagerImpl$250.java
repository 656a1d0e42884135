/*
 * Debug click item that passes the current activity to DebugHelperProxy.showDebugHelper. It does
 * nothing else.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.utils.DebugHelperProxy;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$250 implements ClickDebugItemFactory.IOnItemClickCallback {
    /**
     * The enclosing manager, stored by the constructor.
     */
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$250(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        DebugHelperProxy.showDebugHelper(activity);
    }
}
