/*
 * Switch callback for a debug settings item. Turning it on writes the ordinal of
 * SpecialEnterpriseType.BindCorpMail into the static
 * DebugHelperProxy.DebugFlag.specialEnterpriseType, and turning it off writes Default's ordinal.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.utils.DebugHelperProxy;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$73 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$73(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isChecked) {
        if (isChecked) {
            DebugHelperProxy.DebugFlag.specialEnterpriseType = DebugHelperProxy.DebugFlag.SpecialEnterpriseType.BindCorpMail.ordinal();
        } else {
            // This shares the field with $71 and $72, so switching any of them off clears
            // whichever type was last set.
            DebugHelperProxy.DebugFlag.specialEnterpriseType = DebugHelperProxy.DebugFlag.SpecialEnterpriseType.Default.ordinal();
        }
    }
}
