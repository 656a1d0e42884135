/*
 * Opens the third-party friend-add list activity, whose class the friends service supplies, with
 * extra_key_friend_type set to 13.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.friends.api.IFriends$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$298 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$298(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    Intent intent = new Intent(activity, IFriends$_CC.get().getFriendsAddList3rdActivityClass());
    // The extra is put on the intent before startActivity, since extras added later would not
    // reach the launched screen.
    intent.putExtra("extra_key_friend_type", 13);
    activity.startActivity(intent);
  }
}
