package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$367 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$367(SettingItemManagerImpl paramSettingItemManagerImpl) {
    this$0 = paramSettingItemManagerImpl;
  }
  
  @Override
  public void onSwitchChange(Activity paramActivity, boolean paramBoolean) {
    // Hands the switch straight to the native layer. Nothing is persisted here, so the setting is
    // not kept in preferences.
    Application.nativeSetHttp2Enabled(paramBoolean);
  }
}
