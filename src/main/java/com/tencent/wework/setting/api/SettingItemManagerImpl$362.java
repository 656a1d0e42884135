/*
 * Switch callback that writes the switch state directly into the static Check.ThrowError field.
 * The value lives only in that field, because nothing here stores it anywhere else.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.common.Check;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$362 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$362(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    Check.ThrowError = isOpen;
  }
}
