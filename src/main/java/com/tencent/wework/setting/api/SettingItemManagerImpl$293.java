/*
 * Click callback that gets the friend-add search intent from the friends service and starts it
 * from the tapped activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.friends.api.IFriends$_CC;

import unnamed.SettingItemManagerImpl;

/**
 * Menu item that opens the friend-add search screen.
 */
public class SettingItemManagerImpl$293 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$293(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    // The activity serves as both the intent's context and the launcher, and nothing is added to
    // the returned intent.
    activity.startActivity(IFriends$_CC.get().obtainIntent_WechatFriendAddSearchActivity(activity));
  }
}
