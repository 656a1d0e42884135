/*
 * Switch callback that stores the switch state under the boolean key fetch_compress_org. The
 * preferences file is private and is opened through the application context held by ResourceUtil.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Context;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$363 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$363(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    // commit() writes synchronously, so the value is on disk before onSwitchChange returns.
    ResourceUtil.appContext.getSharedPreferences("com.tencent.pb.common", Context.MODE_PRIVATE).edit().putBoolean("fetch_compress_org", isOpen).commit();
  }
}
