package com.tencent.wework.appstore.api;

import com.tencent.wecomponent.MK;

public final class IAppStore$_CC
{
  /**
   * Looks up the IAppStore service through MK, so callers never name the implementation.
   */
  public static IAppStore get()
  {
    return MK.service(IAppStore.class);
  }
}
