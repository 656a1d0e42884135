/*
 * Switches third-party message encryption on or off for debugging: it sets the debug flag,
 * refreshes EncryptConfig, then passes the same value to MessageEncryptService with a second
 * argument of true.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.MessageEncryptService;

import unnamed.DebugFlags;
import unnamed.EncryptConfig;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$283 implements SwitchDebugItemFactory.IOnSwitchChangeCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$283(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onSwitchChange(Activity activity, boolean enabled) {
    DebugFlags.IS_OPEN_THIRD_ENCRYPT = enabled;
    EncryptConfig.refresh();
    MessageEncryptService.setEncryptLocalSwitch(enabled, true);
  }
}
