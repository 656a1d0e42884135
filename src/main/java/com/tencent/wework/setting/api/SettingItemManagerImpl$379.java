/*
 * Switch callback that sets DebugFlags.isVoipMergeAvailable and writes the same value into
 * ConfigFactory's preferences, so the state is kept beyond the in-memory flag.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$379 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$379(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    DebugFlags.isVoipMergeAvailable = isOpen;
    // The key is spelled key_is_voip_merge_avilabale, and any code that reads it must use this
    // exact string.
    ConfigFactory.getInstance().getPrefs().setBoolean("key_is_voip_merge_avilabale", DebugFlags.isVoipMergeAvailable);
  }
}
