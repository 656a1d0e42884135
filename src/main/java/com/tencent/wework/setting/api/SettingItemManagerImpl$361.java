/*
 * Click callback that opens the doc read-confirm screen through the IWeDoc service. It passes the
 * activity hosting the tapped item as the context and 0L as the second argument.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.wedoc.api.IWeDoc$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$361 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$361(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onClick(Activity activity) {
    IWeDoc$_CC.get().startDocReadConfirmActivity(activity, 0L);
  }
}
