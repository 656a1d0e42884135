/*
 * Switch callback that forwards each new on/off state directly to the enterprise manager's
 * setIS_SUPPORT_DOC_CONFIRM. This class holds nothing besides the manager given to its
 * constructor.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$360 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$360(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    IEnterpriseMgr$_CC.get().setIS_SUPPORT_DOC_CONFIRM(isOpen);
  }
}
