/*
 * Switch callback that records the image CDN mode in DebugFlags.IS_IMAGE_USE_CDN_MODE and then
 * hands that same value to the Application instance.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$374 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$374(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    DebugFlags.IS_IMAGE_USE_CDN_MODE = isOpen;
    // The flag is written first and then passed on, so the static field and Application's image
    // CDN setting agree after each change.
    Application.getInstance().setImageCdnMode(DebugFlags.IS_IMAGE_USE_CDN_MODE);
  }
}
