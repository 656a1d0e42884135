/*
 * Switch callback that sets DebugFlags.isReportLogEnabledB and then asks the conversation service
 * to report a log entry. The entry carries an empty map and code 10011.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.ConversationService;

import java.util.HashMap;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$389 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$389(SettingItemManagerImpl manager) {
    this$0 = manager;
  }
  
  @Override
  public void onSwitchChange(Activity activity, boolean isOpen) {
    DebugFlags.isReportLogEnabledB = isOpen;
    // The map stays empty, so the report carries no key-value data from this callback, only the
    // code.
    HashMap map = new HashMap();
    ConversationService.getService().ReportLog(map, 10011);
  }
}
