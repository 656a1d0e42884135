/*
 * Switch callback that enables or disables the ConfigFactory singleton, passing the switch state
 * to its setEnabled method on each change.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$369 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$369(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    ConfigFactory.getInstance().setEnabled(isOpen);
  }
}
