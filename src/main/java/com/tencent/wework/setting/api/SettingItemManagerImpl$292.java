/*
 * Opens the WechatContactInfoActivity screen with a freshly built parameter object, passing null
 * as the intent builder's third argument.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.WechatContactInfoActivity_Params;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$292 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$292(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    WechatContactInfoActivity_Params params = new WechatContactInfoActivity_Params();
    // No field of params is set before it is used here.
    activity.startActivity(IContact$_CC.get().obtainIntent_WechatContactInfoActivity(activity, params, null));
  }
}
