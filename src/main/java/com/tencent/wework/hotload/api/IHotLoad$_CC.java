package com.tencent.wework.hotload.api;

import com.tencent.wecomponent.MK;

public final class IHotLoad$_CC
{
  /**
   * Looks up the IHotLoad service through MK, so callers never name the implementation.
   */
  public static IHotLoad get()
  {
    return MK.service(IHotLoad.class);
  }
}
