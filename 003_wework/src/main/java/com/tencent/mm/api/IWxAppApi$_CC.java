package com.tencent.mm.api;

import com.tencent.wecomponent.MK;

public final class IWxAppApi$_CC {
  /**
   * Looks up the IWxAppApi service through MK, so callers never name the implementation.
   */
  public static IWxAppApi get() {
    return MK.service(IWxAppApi.class);
  }
}
