/*
 * Click callback that asks the PSTN service to send an arrearage reminder, passing false as the
 * first argument and null as the second.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.pb.pstn.api.IPstn$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$378 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$378(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onClick(Activity activity) {
    IPstn$_CC.get().sendPstnArrearageReminder(false, null);
  }
}
