/*
 * Passes each change of its debug switch straight to the red envelope service as the cover-enabled
 * setting; the activity argument is not read.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$274 implements SwitchDebugItemFactory.IOnSwitchChangeCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$274(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onSwitchChange(Activity activity, boolean enabled) {
    IRedenvelope$_CC.get().setRedEnvelopeCoverEnabled(enabled);
  }
}
