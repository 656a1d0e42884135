/*
 * Debug switch handler that sets MultiProtoFlags.supportMultiProto from the switch and stores it
 * under key_support_multi_proto.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.MultiProtoFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$149 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$149(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpened) {
        MultiProtoFlags.supportMultiProto = isOpened;
        // This write goes to getGlobalPreferences, while the other key-backed switches in this
        // menu use getPreferences, so the two stores must not be swapped.
        ConfigFactory.getInstance().getGlobalPreferences().setBoolean("key_support_multi_proto", MultiProtoFlags.supportMultiProto);
    }
}
