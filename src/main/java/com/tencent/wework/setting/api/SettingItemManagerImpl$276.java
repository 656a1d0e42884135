/*
 * Calls markFGUseReportUpload on the IFuli service when its debug item is clicked and writes the
 * callback's result to the debug log, showing nothing to the user.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.callback.IFuLiDataCallback;
import com.tencent.wework.fuli.api.IFuli$_CC;

import unnamed.Logger;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$276 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$276(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    IFuli$_CC.get().markFGUseReportUpload(3000L, new IFuLiDataCallback()
    {
      public void onResult(int errorCode, int resultCode, long value, String message) {
        // Logs errorCode, resultCode and value under the SettingItemManager tag; the message
        // argument is not logged.
        Logger.d("SettingItemManager", new Object[] { "markFGUseReportUpload()-->onResule():", Integer.valueOf(errorCode), Integer.valueOf(resultCode), Long.valueOf(value) });
      }
    });
  }
}
