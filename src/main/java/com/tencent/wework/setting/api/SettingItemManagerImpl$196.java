/*
 * Forwards each switch change to setIsShowWorkStatusGuide on the IWorkStatus service, looking the
 * service up again with IWorkStatus$_CC.get() each time.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$196 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$196(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        IWorkStatus$_CC.get().setIsShowWorkStatusGuide(isOpen);
    }
}
