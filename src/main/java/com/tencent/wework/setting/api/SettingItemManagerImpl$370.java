/*
 * Click callback that opens BaseContentActivity and picks the fragment to host through the
 * fragment_class extra. The target screen is therefore chosen by a string.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.list.BaseContentActivity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$370 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$370(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onClick(Activity activity) {
    Intent intent = new Intent(activity, BaseContentActivity.class);
    // The fragment is named by its fully qualified class name as plain text. Renaming or moving
    // that class causes no compile error here, so this string must be changed to match.
    intent.putExtra("fragment_class", "com.tencent.wework.setting.controller.debugswitch.DebugSystemCorpConfigFragment");
    activity.startActivity(intent);
  }
}
