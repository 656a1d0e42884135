/*
 * Forwards each switch change to MomentsUtils_setDebugEnableH5AndPOI on the IMoments service, so
 * that moments debug setting follows the switch, with no local state kept here.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.moments.api.IMoments$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$2 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$2(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        IMoments$_CC.get().MomentsUtils_setDebugEnableH5AndPOI(isOpen);
    }
}
