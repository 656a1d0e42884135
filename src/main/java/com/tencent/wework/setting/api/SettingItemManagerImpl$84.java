/*
 * Click callback that calls ConfigFactory.setCorpFlag with false for the current account's corp
 * id. Being a click rather than a switch, each tap writes false and never true.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.login.api.IAccount$_CC;

import unnamed.ConfigFactory;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$84 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$84(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        ConfigFactory.setCorpFlag(false, IAccount$_CC.get().getCorpId());
    }
}
