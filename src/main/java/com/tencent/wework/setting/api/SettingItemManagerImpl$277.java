/*
 * Builds a reset-status web address from the current account's vid and corpid and opens it through
 * startWebActivityForAuth, under a fixed page title.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.login.api.IAccount;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$277 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$277(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    // Both ids are read from the IAccount service on each click and appended to the query as they
    // are.
    String url = "https://app.example/wework_admin/fuliMiniApp/resetMobileDataStatus?vid=" + MK.service(IAccount.class).getVid() + "&corpid=" + MK.service(IAccount.class).getCorpId();
    IWeb$_CC.get().startWebActivityForAuth("页面清理工具", url);
  }
}
