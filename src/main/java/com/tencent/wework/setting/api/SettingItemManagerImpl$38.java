/*
 * Click callback that clears debug data through DebugUtil.clearDebugData each time it is tapped,
 * without using the activity argument.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$38 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$38(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onClick(Activity activity) {
    DebugUtil.clearDebugData();
  }
}
