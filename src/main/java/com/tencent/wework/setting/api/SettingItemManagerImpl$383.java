/*
 * Switch callback that turns VoIP network logging on or off through the VoIP service. It shows one
 * short toast when the call returns and a different one when it throws.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.voip.api.IVoip$_CC;

import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$383 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$383(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    try {
      IVoip$_CC.get().setNetWorkLogOpen(isOpen);
      ToastUtil.showWithDuration("打开成功", 0);
      return;
    } catch (Throwable e) {
      ToastUtil.showWithDuration("打开失败", 0);
    }
  }
}
