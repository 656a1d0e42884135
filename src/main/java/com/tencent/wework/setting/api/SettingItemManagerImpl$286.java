/*
 * Opens step two of the third-party login authorization: it passes 1 and an empty string to
 * IAccount's intent builder, then starts the result from the clicked activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$286 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$286(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    ResourceUtil.startActivity(activity, MK.service(IAccount.class).obtainIntent_LoginThirdPartAuthStep2Activity(activity, 1, ""));
  }
}
