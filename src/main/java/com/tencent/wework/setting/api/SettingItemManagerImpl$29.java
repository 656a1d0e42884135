/*
 * Sends the switch state to the enterprise manager's debugSetWebPassCheckStatus and reports the
 * callback's answer in a toast.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICheckUserPassCallback;

import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$29 implements SwitchDebugItemFactory.IOnSwitchChangeCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$29(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onSwitchChange(Activity activity, boolean enabled) {
    ICheckUserPassCallback callback = new ICheckUserPassCallback()
    {
      public void onCheckUserPassResp(int errorCode, int status) {
        // Only errorCode decides success, and status is printed either way, e.g. errorCode 0 with
        // status 2 shows "SetWebPass, status 2 suc", while any other errorCode ends in "fail".
        if (errorCode == 0)
          ToastUtil.show(String.format("SetWebPass, status %d suc", new Object[] { Integer.valueOf(status) }), 3);
        else
          ToastUtil.show(String.format("SetWebPass, status %d fail", new Object[] { Integer.valueOf(status) }), 3);
      }
    };
    IEnterpriseMgr$_CC.get().debugSetWebPassCheckStatus(enabled, callback);
  }
}
