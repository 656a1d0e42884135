/*
 * Switch callback that forwards each new switch state to the native layer through the static
 * Application.nativeSetHttp2Enabled. Nothing is written to preferences here.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$367 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$367(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    Application.nativeSetHttp2Enabled(isOpen);
  }
}
