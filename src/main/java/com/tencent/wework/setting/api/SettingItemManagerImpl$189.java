/*
 * On click, asks the IWeCast service to launch from the clicked activity with the fixed arguments
 * 1, an empty string and false, which never vary with the item.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.wecast.api.IWeCast$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$189 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$189(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        IWeCast$_CC.get().launchWeCast(activity, 1, "", false);
    }
}
