/*
 * Opens the third-party login authorization screen, passing a VerifyInfo built from the device id
 * with no verify type, and false as the last argument.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.pb.Security.VerifyInfo;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;
import unnamed.DeviceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$285 implements ClickDebugItemFactory.IOnItemClickCallback
{
  final SettingItemManagerImpl this$0;

  public SettingItemManagerImpl$285(SettingItemManagerImpl manager) {
    this$0 = manager;
  }

  @Override
  public void onClick(Activity activity) {
    // The intent is built with the application context but started from the clicked activity.
    ResourceUtil.startActivity(activity, MK.service(IAccount.class).obtainIntent_LoginThirdPartAuthActivity(ResourceUtil.appContext, toVerifyInfo(DeviceUtil.getDeviceId()), false));
  }

  /** Carries the device id as the verify info, with no verify type. */
  private static VerifyInfo toVerifyInfo(String deviceId) {
    VerifyInfo info = new VerifyInfo();
    info.type = VerifyInfo.TYPE_NONE;
    // A null device id becomes an empty array instead of failing; getBytes uses the platform
    // default charset.
    info.info = deviceId == null ? new byte[0] : deviceId.getBytes();
    return info;
  }
}
