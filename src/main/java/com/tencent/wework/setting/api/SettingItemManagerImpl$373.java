/*
 * Switch callback that records the CDN mode in DebugFlags.IS_USE_CDN_MODE and then hands that same
 * value to the Application instance.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$373 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$373(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    DebugFlags.IS_USE_CDN_MODE = isOpen;
    // The flag is written first and then read back, so the static flag and Application's setting
    // hold the same value after each change.
    Application.getInstance().setCdnMode(DebugFlags.IS_USE_CDN_MODE);
  }
}
