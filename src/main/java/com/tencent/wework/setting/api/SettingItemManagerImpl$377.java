/*
 * Click callback that asks the PSTN service to send an arrearage reminder, passing true as the
 * first argument and null as the second.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.pb.pstn.api.IPstn$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$377 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$377(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onClick(Activity activity) {
    IPstn$_CC.get().sendPstnArrearageReminder(true, null);
  }
}
