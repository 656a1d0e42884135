package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$369 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$369(SettingItemManagerImpl paramSettingItemManagerImpl) {
    this$0 = paramSettingItemManagerImpl;
  }
  
  @Override
  public void onSwitchChange(Activity paramActivity, boolean paramBoolean) {
    // Toggles the ConfigFactory singleton directly. The passed activity is unused and no
    // preference is written.
    ConfigFactory.getInstance().setEnabled(paramBoolean);
  }
}
