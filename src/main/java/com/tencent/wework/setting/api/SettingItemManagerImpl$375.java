/*
 * Switch callback that records the video full-CDN mode in DebugFlags.IS_VIDEO_USE_FULLCDN_MODE and
 * then hands that same value to the Application instance.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$375 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$375(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    DebugFlags.IS_VIDEO_USE_FULLCDN_MODE = isOpen;
    // The flag is written first and then passed on, so the static field and Application's video
    // full-CDN setting agree after each change.
    Application.getInstance().setVideoFullCdnMode(DebugFlags.IS_VIDEO_USE_FULLCDN_MODE);
  }
}
