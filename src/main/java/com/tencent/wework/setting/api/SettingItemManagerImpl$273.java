/*
 * Opens the red envelope invite statistics screen when its debug item is clicked: the red envelope
 * service builds the intent for the clicked activity, and ResourceUtil starts it from that same
 * activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$273 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$273(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    ResourceUtil.startActivity(activity, IRedenvelope$_CC.get().obtainIntent_RedEnvelopeInviteStatisticsActivity(activity));
  }
}
