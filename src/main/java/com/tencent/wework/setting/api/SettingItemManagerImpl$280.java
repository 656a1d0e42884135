/*
 * Follows the chain from the Application singleton through the current profile's service manager
 * to the Fuli service, calls GeneralCgiDebug with argument 1, and reports the outcome in a toast.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.logic.Application;

import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$280 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$280(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetFuLiService().GeneralCgiDebug(1, new ICommonCallback2()
    {
      public void onResult(int localCode, int serverCode) {
        // Success needs both codes to be zero; otherwise both are printed, e.g. local 0 and server
        // 5 give the failure text ending "lrc:0src:5".
        if ((localCode == 0) && (serverCode == 0))
          ToastUtil.show("下发成功", 0);
        else
          ToastUtil.show("下发失败 lrc:" + localCode + "src:" + serverCode, 0);
      }
    });
  }
}
