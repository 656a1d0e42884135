/*
 * Asks the settings service to clean its specified path, then shows a fixed toast that names the
 * action.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ResourceUtil;
import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$28 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$28(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    // The debug check runs only while DebugFlags.IS_DEBUG is set, but the cleanup below runs
    // whatever the flag says.
    if (DebugFlags.IS_DEBUG) {
      ResourceUtil.runDebugCheck();
    }
    ISetting$_CC.get().cleanSpecifiedPath();
    ToastUtil.showToast("cleanSpecifiedPath");
  }
}
