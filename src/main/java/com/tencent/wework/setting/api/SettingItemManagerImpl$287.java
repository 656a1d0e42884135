/*
 * Switch callback that hands each new switch state to the enterprise manager's debug setter. It
 * keeps no state of its own.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

/**
 * Switch item that overrides whether the corp allows outside friends.
 */
public class SettingItemManagerImpl$287 implements SwitchDebugItemFactory.IOnSwitchChangeCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$287(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onSwitchChange(Activity activity, boolean enabled) {
    // The activity is ignored and the flag is forwarded as is, so switching off sends false.
    IEnterpriseMgr$_CC.get().setDebugIsCorpAllowOutFriend(enabled);
  }
}
