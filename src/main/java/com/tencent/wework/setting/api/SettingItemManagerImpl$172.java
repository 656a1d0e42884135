/*
 * Debug switch handler that passes the switch state to WxAppAccount_proxy_setNetwork and then
 * calls WxaRuntimeSession.clearSession, in that order, so the session is cleared after the network
 * setting changes.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.luggage.login.WxaRuntimeSession;
import com.tencent.mm.api.IWxAppApi;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$172 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$172(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        IWxAppApi.get().WxAppAccount_proxy_setNetwork(isOpen);
        WxaRuntimeSession.clearSession();
    }
}
