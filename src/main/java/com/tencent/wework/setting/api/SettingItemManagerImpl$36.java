/*
 * Click callback that runs FileUtil.runDebugFileTask each time the item is tapped. It passes along
 * neither the activity argument nor the stored manager.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.utils.FileUtil;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$36 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$36(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onClick(Activity activity) {
    FileUtil.runDebugFileTask();
  }
}
