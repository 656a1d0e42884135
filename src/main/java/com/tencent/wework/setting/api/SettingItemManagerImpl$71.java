/*
 * Switch callback for a debug settings item. Turning it on writes the ordinal of
 * SpecialEnterpriseType.BindCorpQYH into the static
 * DebugHelperProxy.DebugFlag.specialEnterpriseType, and turning it off writes Default's ordinal.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.utils.DebugHelperProxy;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$71 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$71(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isChecked) {
        if (isChecked) {
            DebugHelperProxy.DebugFlag.specialEnterpriseType = DebugHelperProxy.DebugFlag.SpecialEnterpriseType.BindCorpQYH.ordinal();
        } else {
            // Switching off resets the field to Default even when $72 or $73 set a different type
            // afterwards. All three callbacks write this one static field, so the last change
            // wins.
            DebugHelperProxy.DebugFlag.specialEnterpriseType = DebugHelperProxy.DebugFlag.SpecialEnterpriseType.Default.ordinal();
        }
    }
}
