/*
 * Click callback that builds an explicit intent for the member-add screen class supplied by the
 * friends service and starts it from the tapped activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.friends.api.IFriends$_CC;

import unnamed.SettingItemManagerImpl;

/**
 * Menu item that opens the member-add activity class directly, with no extras.
 */
public class SettingItemManagerImpl$296 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$296(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    // The tapped activity is the intent's context and also starts it, so the new screen joins that
    // activity's task.
    activity.startActivity(new Intent(activity, IFriends$_CC.get().getMemberAddActivityClass()));
  }
}
