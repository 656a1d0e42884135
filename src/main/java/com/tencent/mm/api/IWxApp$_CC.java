// Stand-in for com.tencent.mm.api.IWxApp$_CC (the maker's mini-program runtime): IWxApp's lookup through MK.
package com.tencent.mm.api;

import com.tencent.wecomponent.MK;

public final class IWxApp$_CC {
  /**
   * Looks up the IWxApp service through MK, so callers never name the implementation.
   */
  public static IWxApp get() {
    return MK.service(IWxApp.class);
  }
}
