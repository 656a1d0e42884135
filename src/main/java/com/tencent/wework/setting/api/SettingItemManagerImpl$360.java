package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

/**
 * Writes the same doc-confirm flag as SettingItemManagerImpl$359, so either switch overrides the
 * other's value.
 */
public class SettingItemManagerImpl$360 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$360(SettingItemManagerImpl paramSettingItemManagerImpl) {
    this$0 = paramSettingItemManagerImpl;
  }
  
  @Override
  public void onSwitchChange(Activity paramActivity, boolean paramBoolean) {
    IEnterpriseMgr$_CC.get().setIS_SUPPORT_DOC_CONFIRM(paramBoolean);
  }
}
