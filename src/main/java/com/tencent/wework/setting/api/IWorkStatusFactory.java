package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;

public final class IWorkStatusFactory
{
  // Looks up the registered IWorkStatus implementation.
  public static IWorkStatus get()
  {
    // Unchecked cast: a registered service of another type fails here with ClassCastException.
    return MK.service(IWorkStatus.class);
  }
}
