package com.tencent.wework.admin.api;

import com.tencent.wecomponent.MK;

public final class IAdmin$_CC
{
  /**
   * Looks up the IAdmin service through MK, so callers never name the implementation.
   */
  public static IAdmin get()
  {
    return MK.service(IAdmin.class);
  }
}
