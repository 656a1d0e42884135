package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Context;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$368 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$368(SettingItemManagerImpl paramSettingItemManagerImpl) {
    this$0 = paramSettingItemManagerImpl;
  }
  
  @Override
  public void onSwitchChange(Activity paramActivity, boolean paramBoolean) {
    // commit() rather than apply() is needed here: apply queues an asynchronous write that the
    // immediate process exit below could lose.
    ResourceUtil.appContext.getSharedPreferences("com.tencent.pb.common", Context.MODE_PRIVATE).edit().putBoolean("is_open_ipv6", paramBoolean).commit();
    // Terminates the process once the IPv6 switch is stored.
    System.exit(1);
  }
}
