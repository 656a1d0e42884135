/*
 * Click callback that asks the message service to start the customer-service conversation and does
 * nothing else.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.msg.api.IMsg$_CC;

import unnamed.SettingItemManagerImpl;

/**
 * Menu item that opens the customer-service conversation, passing 0.
 */
public class SettingItemManagerImpl$282 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$282(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    // The same constant 0 goes out on every click, and the tapped activity is not passed to the
    // call.
    IMsg$_CC.get().startWexinWorkCustomerServiceConversation(0);
  }
}
