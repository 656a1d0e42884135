/*
 * Follows the same flow as the plain reset-status item, but its address adds cleartotalcnt=true
 * before it is opened through startWebActivityForAuth.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.web.api.IWeb$_CC;
import com.tencent.wework.login.api.IAccount;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$278 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$278(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    // Parameter order is vid, corpid, then cleartotalcnt; both ids are read from IAccount at click
    // time.
    String url = "https://app.example/wework_admin/fuliMiniApp/resetMobileDataStatus?vid=" + MK.service(IAccount.class).getVid() + "&corpid=" + MK.service(IAccount.class).getCorpId() + "&cleartotalcnt=true";
    IWeb$_CC.get().startWebActivityForAuth("页面清理工具", url);
  }
}
