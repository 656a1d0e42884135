/*
 * Marks the red envelope cover as new when its debug item is clicked, then confirms with a toast
 * taken from a string resource.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;

import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$275 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$275(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    // Always passes true, so repeated clicks set the same state again.
    IRedenvelope$_CC.get().setNewCover(true);
    ToastUtil.showResToast(2131823994);
  }
}
