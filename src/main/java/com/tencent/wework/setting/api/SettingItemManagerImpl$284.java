/*
 * Sets the forced third-party encryption failure flag from the switch, refreshes EncryptConfig,
 * and then pushes the same value to MessageEncryptService.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.MessageEncryptService;

import unnamed.DebugFlags;
import unnamed.EncryptConfig;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$284 implements SwitchDebugItemFactory.IOnSwitchChangeCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$284(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onSwitchChange(Activity activity, boolean enabled) {
    // Uses the same order as the encryption on/off switch: first the flag, then the config
    // refresh, then the service.
    DebugFlags.IS_FORCE_THIRD_ENCRYPT_FALIED = enabled;
    EncryptConfig.refresh();
    MessageEncryptService.setForceThirdEncryptFalied(enabled);
  }
}
