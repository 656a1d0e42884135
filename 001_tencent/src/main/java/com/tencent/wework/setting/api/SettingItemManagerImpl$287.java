package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManager;

/**
 * Switch item that overrides whether the corp allows outside friends.
 */
public class SettingItemManagerImpl$287 implements SwitchDebugItemFactory.IOnSwitchChangeCallback
{
  final SettingItemManager this$0;

  public SettingItemManagerImpl$287(SettingItemManager manager) {
    this$0 = manager;
  }

  @Override
  public void onSwitchChange(Activity activity, boolean enabled) {
    IEnterpriseMgr$_CC.get().setDebugIsCorpAllowOutFriend(enabled);
  }
}
