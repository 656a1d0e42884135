/*
 * Looks up the IEnterpriseAppManagerHelper implementation through MK.service for its get method.
 */
package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;

public final class IEnterpriseAppManagerHelper$_CC {
  public static IEnterpriseAppManagerHelper get() {
    return MK.service(IEnterpriseAppManagerHelper.class);
  }
}
