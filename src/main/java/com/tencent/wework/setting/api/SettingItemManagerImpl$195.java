/*
 * Passes each new switch state to setDebugEnableNewWorkStatus on the IWorkStatus service, fetching
 * the service through IWorkStatus$_CC.get() on every change.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$195 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$195(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        IWorkStatus$_CC.get().setDebugEnableNewWorkStatus(isOpen);
    }
}
