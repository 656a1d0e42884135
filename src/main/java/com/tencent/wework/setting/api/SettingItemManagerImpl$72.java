/*
 * Switch callback for a debug settings item. Turning it on writes the ordinal of
 * SpecialEnterpriseType.Open3rdApiMode into the static
 * DebugHelperProxy.DebugFlag.specialEnterpriseType, and turning it off writes Default's ordinal.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.utils.DebugHelperProxy;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$72 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$72(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isChecked) {
        if (isChecked) {
            // The value is stored as an int ordinal, so reordering the enum constants would change
            // which type this stored number selects.
            DebugHelperProxy.DebugFlag.specialEnterpriseType = DebugHelperProxy.DebugFlag.SpecialEnterpriseType.Open3rdApiMode.ordinal();
        } else {
            DebugHelperProxy.DebugFlag.specialEnterpriseType = DebugHelperProxy.DebugFlag.SpecialEnterpriseType.Default.ordinal();
        }
    }
}
