// Stand-in for com.tencent.mm.api.IWxAppApi$_CC (the maker's mini-program runtime): IWxAppApi's lookup through MK.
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
