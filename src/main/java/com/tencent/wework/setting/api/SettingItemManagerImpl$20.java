package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.utils.DebugHelperProxy;

import unnamed.Logger;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$20 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$20(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        DebugHelperProxy.setDebugLogEnabled(isOpen);
        // The stored value is read back instead of using isOpen. This way the toast and Logger
        // reflect what was actually saved, even if it differs from the switch.
        boolean isOpenDebugLog = DebugHelperProxy.isDebugLogEnabled();
        ToastUtil.showMessage("isOpenDebugLog:" + isOpenDebugLog);
        Logger.setDebugLogEnabled(isOpenDebugLog);
        Logger.setDebugLogEnabled(isOpenDebugLog);
    }
}
