// Stand-in for com.tencent.pb.pstn.api.IPstn$_CC (the maker's phone-call module): IPstn's lookup through MK.
package com.tencent.pb.pstn.api;

import com.tencent.wecomponent.MK;

public final class IPstn$_CC {
  /**
   * Looks up the IPstn service through MK, so callers never name the implementation.
   */
  public static IPstn get() {
    return MK.service(IPstn.class);
  }
}
