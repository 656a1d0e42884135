/*
 * Switch callback that forwards each switch change to the enterprise manager's identity-check
 * debug setter and keeps nothing itself.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

/**
 * Switch item that overrides whether adding an outside friend needs identity verification.
 */
public class SettingItemManagerImpl$290 implements SwitchDebugItemFactory.IOnSwitchChangeCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$290(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onSwitchChange(Activity activity, boolean enabled) {
    // The boolean goes through unchanged, so the setter alone decides what on and off mean, and
    // the activity argument is unused.
    IEnterpriseMgr$_CC.get().setDebugIsAddOutFriendNeedIdentify(enabled);
  }
}
