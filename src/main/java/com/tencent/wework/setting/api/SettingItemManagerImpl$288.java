/*
 * Calls SaveExternalUsersAZOrderType with 0 and 4 on the contact service, then shows a success
 * toast.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.ContactService;

import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$288 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$288(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    // The toast that follows is shown every time, because no result from this call is checked.
    ContactService.getService().SaveExternalUsersAZOrderType(0, 4);
    ToastUtil.showToast("success");
  }
}
