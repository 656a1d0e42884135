/*
 * Debug switch handler that sets DebugFlags.appBrandDevSetting to the switch state and then calls
 * WxAppBoot_forceKillAllAppBrandInMainProc, so the kill runs only after the flag already holds its
 * new value.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.mm.api.IWxAppApi;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$178 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$178(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        DebugFlags.appBrandDevSetting.setValue(isOpen);
        IWxAppApi.get().WxAppBoot_forceKillAllAppBrandInMainProc();
    }
}
