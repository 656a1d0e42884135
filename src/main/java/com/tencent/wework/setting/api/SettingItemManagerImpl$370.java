package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.list.BaseContentActivity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$370 implements ClickDebugItemFactory.IOnItemClickCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$370(SettingItemManagerImpl paramSettingItemManagerImpl) {
    this$0 = paramSettingItemManagerImpl;
  }
  
  @Override
  public void onClick(Activity paramActivity) {
    Intent intent = new Intent(paramActivity, BaseContentActivity.class);
    // The fragment is named by a string, so renaming or moving that class breaks this item at
    // runtime, not at compile time.
    intent.putExtra("fragment_class", "com.tencent.wework.setting.controller.debugswitch.DebugSystemCorpConfigFragment");
    paramActivity.startActivity(intent);
  }
}
