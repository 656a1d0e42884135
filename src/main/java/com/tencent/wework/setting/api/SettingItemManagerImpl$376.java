package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.DownloadPathUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$376 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$376(SettingItemManagerImpl paramSettingItemManagerImpl) {
    this$0 = paramSettingItemManagerImpl;
  }
  
  @Override
  public void onSwitchChange(Activity paramActivity, boolean paramBoolean) {
    // The flag is assigned before reset() runs, so anything reset() reads from DebugFlags already
    // holds the new value.
    DebugFlags.isCustomConfigEnabled = paramBoolean;
    DownloadPathUtil.getInstance().reset();
  }
}
