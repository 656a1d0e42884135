package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$386 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$386(SettingItemManagerImpl paramSettingItemManagerImpl) {
    this$0 = paramSettingItemManagerImpl;
  }
  
  @Override
  public void onSwitchChange(Activity paramActivity, boolean paramBoolean) {
    // Updates only the static trace flag. No other component is notified here and nothing is
    // persisted.
    DebugFlags.isTraceEnabled = paramBoolean;
  }
}
