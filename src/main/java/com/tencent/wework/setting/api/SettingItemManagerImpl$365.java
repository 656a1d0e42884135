/*
 * Switch callback that stores the switch state under the boolean key
 * fetch_compress_org_deserialize_fail. The preferences file is private and is opened through the
 * application context held by ResourceUtil.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Context;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$365 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$365(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    // commit() finishes the disk write before returning, so the stored flag matches the switch as
    // soon as this method ends.
    ResourceUtil.appContext.getSharedPreferences("com.tencent.pb.common", Context.MODE_PRIVATE).edit().putBoolean("fetch_compress_org_deserialize_fail", isOpen).commit();
  }
}
