/*
 * Debug click handler that gets a NameCardStackActivity intent from the name-card module and
 * starts it through ResourceUtil.startActivitySafely.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.namecard.api.INameCard$_CC;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$157 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$157(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // The string and int arguments are passed to obtainIntent_NameCardStackActivity as
        // written; the handler supplies no other data.
        ResourceUtil.startActivitySafely(activity, INameCard$_CC.get().obtainIntent_NameCardStackActivity(activity, "", 1));
    }
}
