/*
 * Fetches the processed conversation keys for the current vid within a window that ends now, then
 * shows the returned pairs, their count and the window's bounds in a dialog.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;
import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$281 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$281(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    // Works in whole seconds, because both the service call and the window arithmetic use
    // second-based times.
    long endTime = System.currentTimeMillis() / 1000L;
    // Steps back (day number minus one) days of 86400 seconds, e.g. day number 3 gives a start two
    // days earlier, and day number 1 makes the start equal the end.
    long startTime = endTime + (1 - DateFormatter.getDayNumber(System.currentTimeMillis())) * 86400;
    ConversationService.getService().FetchProcessedConvKeyListInTimeRange(MK.service(IAccount.class).getVid(), startTime, endTime, new ITwoLongArrCallback()
    {
      public void onResult(long[] types, long[] ids) {
        // The count comes from types, and each entry pairs types[j] with ids[j] by index.
        int count = types.length;
        StringBuffer buffer = new StringBuffer("");
        for (int j = 0; j < count; j++) {
          buffer.append("type:" + types[j] + "\nid:" + ids[j]);
        }
        // Multiplies by 1000 because the formatter takes milliseconds, while the window is kept in
        // seconds.
        String startText = DateFormatter.format("yyyy-MM-dd HH:mm:ss", 1000L * startTime);
        String endText = DateFormatter.format("yyyy-MM-dd HH:mm:ss", 1000L * endTime);
        DialogUtil.showDialog(activity, buffer.toString(), "处理会话数量：" + count + "\nstarttime:" + startText + "\nendtime:" + endText, ResourceUtil.getString(2131823745), null);
      }
    });
  }
}
