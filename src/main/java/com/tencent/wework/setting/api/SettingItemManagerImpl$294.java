/*
 * Opens the new friend-add menu with fromType 1 and a page title read from a string resource.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import com.tencent.wework.friends.api.IFriends$_CC;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$294 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$294(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    FriendAddMenuNewActivity_Params params = new FriendAddMenuNewActivity_Params();
    params.fromType = 1;
    // The title is resolved at click time, so it follows the resources in effect at that moment.
    params.pageTitle = ResourceUtil.getString(2131827476);
    activity.startActivity(IFriends$_CC.get().obtainIntent_FriendAddMenuNewActivity(activity, params));
  }
}
