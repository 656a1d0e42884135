/*
 * Opens the new friend-add menu from the clicked activity with fromType 0, leaving the other
 * parameter fields at their defaults.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import com.tencent.wework.friends.api.IFriends$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$291 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$291(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    FriendAddMenuNewActivity_Params params = new FriendAddMenuNewActivity_Params();
    // The other friend-add menu item differs from this one by using fromType 1 and setting a page
    // title.
    params.fromType = 0;
    activity.startActivity(IFriends$_CC.get().obtainIntent_FriendAddMenuNewActivity(activity, params));
  }
}
