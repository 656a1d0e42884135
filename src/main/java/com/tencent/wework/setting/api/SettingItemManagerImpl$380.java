package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$380 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$380(SettingItemManagerImpl paramSettingItemManagerImpl) {
    this$0 = paramSettingItemManagerImpl;
  }
  
  @Override
  public void onSwitchChange(Activity paramActivity, boolean paramBoolean) {
    // Only updates the static voip debug flag in memory. Nothing here persists it across restarts.
    DebugFlags.isVoipDebugEnabled = paramBoolean;
  }
}
