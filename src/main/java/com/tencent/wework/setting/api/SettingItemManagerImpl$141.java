/*
 * Debug click handler that asks the friends module to clear the electronic-card data cache
 * directory.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.friends.api.IFriends$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$141 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$141(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // The call is made through IFriends$_CC.get() each time, with no confirmation shown before
        // or after.
        IFriends$_CC.get().clearCacheDir_ElectronicCardDataHelper();
    }
}
