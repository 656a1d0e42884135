/*
 * Switch callback that copies the switch state into the static DebugFlags.isVoipDebugEnabled
 * field. Nothing is stored or forwarded to other services here.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$380 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$380(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    DebugFlags.isVoipDebugEnabled = isOpen;
  }
}
