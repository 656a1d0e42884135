/*
 * Switch callback that stores the is_open_ipv6 preference and then ends the whole process. Any
 * later read of that value therefore happens in a new process.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Context;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$368 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$368(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    // commit(), not apply(), matters here: commit() finishes the disk write before returning,
    // while an asynchronous apply() could be cut off by the exit that follows.
    ResourceUtil.appContext.getSharedPreferences("com.tencent.pb.common", Context.MODE_PRIVATE).edit().putBoolean("is_open_ipv6", isOpen).commit();
    // Terminates the process once the IPv6 switch is stored.
    System.exit(1);
  }
}
