/*
 * Click callback that opens the common debug screen by calling CommonDebugActivity.start with the
 * activity hosting the tapped item.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.controller.CommonDebugActivity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$371 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$371(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onClick(Activity activity) {
    CommonDebugActivity.start(activity);
  }
}
