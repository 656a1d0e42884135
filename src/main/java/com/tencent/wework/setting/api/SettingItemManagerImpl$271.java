/*
 * Debug click item that calls setIsHideSeeRTXAvatarBubble(false) on ISetting$_CC.get(). The
 * activity is not used.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$271 implements ClickDebugItemFactory.IOnItemClickCallback {
    /**
     * The enclosing manager, stored by the constructor.
     */
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$271(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        ISetting$_CC.get().setIsHideSeeRTXAvatarBubble(false);
    }
}
