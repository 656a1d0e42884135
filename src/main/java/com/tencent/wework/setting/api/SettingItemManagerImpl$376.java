/*
 * Switch callback that sets DebugFlags.isCustomConfigEnabled and then resets the DownloadPathUtil
 * singleton.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.DownloadPathUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$376 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$376(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    DebugFlags.isCustomConfigEnabled = isOpen;
    // reset() runs after the flag is written, so any work it does already sees the new flag value.
    DownloadPathUtil.getInstance().reset();
  }
}
