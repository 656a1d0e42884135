/*
 * Debug switch callback that logs the current account out whenever the switch is toggled,
 * whichever way it goes. It passes ResourceUtil.logoutReason and 1 to the account service's
 * doLogout.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.login.api.IAccount$_CC;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$39 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$39(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        // The checked value is ignored; ResourceUtil.appContext and 1 are passed through unchanged.
        IAccount$_CC.get().doLogout(ResourceUtil.logoutReason, 1);
    }
}
