/*
 * Switch callback: every time the switch changes, onSwitchChange passes the new on/off state
 * straight to the enterprise manager's setIS_SUPPORT_DOC_CONFIRM. It keeps no state of its own and
 * stores nothing.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$359 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$359(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    IEnterpriseMgr$_CC.get().setIS_SUPPORT_DOC_CONFIRM(isOpen);
  }
}
