/*
 * Click callback that hands a freshly built pre-auth parameter object and the tapped activity to
 * the enterprise manager, which starts the screen itself.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.EnterprisePreAuthActivity_Param;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

/**
 * Menu item that starts enterprise pre-auth with a default, empty parameter object.
 */
public class SettingItemManagerImpl$297 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$297(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    // A new object is made on each click, and none of its fields is set before it is passed on.
    EnterprisePreAuthActivity_Param param = new EnterprisePreAuthActivity_Param();
    // No intent is built here. The activity and the parameter object go to the manager's start
    // method as they are.
    IEnterpriseMgr$_CC.get().startEnterprisePreAuthActivity(activity, param);
  }
}
