/*
 * On click, stores true in the shared preferences under the key IWorkStatus reports for the
 * first-enter rest-mode dialog. Every click writes that same value, so repeated clicks change
 * nothing further.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$194 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$194(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        ConfigFactory.getInstance().getPreferences().setBoolean(IWorkStatus$_CC.get().get_KEY_isNeedShowFirstEnterRestModeDialog(), true);
    }
}
