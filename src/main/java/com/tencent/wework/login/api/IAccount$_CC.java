package com.tencent.wework.login.api;

import com.tencent.wecomponent.MK;

public final class IAccount$_CC
{
  /**
   * Looks up the IAccount service through MK, so callers never name the implementation.
   */
  public static IAccount get()
  {
    return MK.service(IAccount.class);
  }
}
