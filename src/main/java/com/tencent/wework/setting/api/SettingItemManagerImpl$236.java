/*
 * Click callback that launches WeCast from the clicked activity with fixed arguments: 1, an empty
 * string and false.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.wecast.api.IWeCast;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$236 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$236(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity context) {
        // Every click sends the same arguments; nothing from this callback's state goes into them.
        IWeCast.get().launchWeCast(context, 1, "", false);
    }
}
