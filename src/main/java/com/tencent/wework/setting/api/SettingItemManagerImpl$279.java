/*
 * Click callback that gets the work-hours rank list intent from the fuli service and starts it
 * from the tapped activity through the shared start helper.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.fuli.api.FuliWorkHoursRankListActivity_Param;
import com.tencent.wework.fuli.api.IFuli$_CC;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

/**
 * Menu item that opens the work-hours rank list with a default, empty parameter object.
 */
public class SettingItemManagerImpl$279 implements ClickDebugItemFactory.IOnItemClickCallback
{
  /**
   * Outer manager reference, set once by the constructor and not read anywhere in this class.
   */
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$279(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    // A new parameter object is built on every click and none of its fields is set.
    ResourceUtil.startActivity(activity, IFuli$_CC.get().obtainIntent_FuliWorkHoursRankListActivity(activity, new FuliWorkHoursRankListActivity_Param()));
  }
}
