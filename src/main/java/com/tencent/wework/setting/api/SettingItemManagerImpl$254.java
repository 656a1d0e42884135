/*
 * Debug click item that calls clearHiddenConfig on the IOpenApi$_CC accessor. The activity is not
 * used.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.msg.api.IOpenApi$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$254 implements ClickDebugItemFactory.IOnItemClickCallback {
    /**
     * The enclosing manager, stored by the constructor.
     */
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$254(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        IOpenApi$_CC.get().clearHiddenConfig();
    }
}
