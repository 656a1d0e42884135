/*
 * Returns the IDocShare implementation that MK.service provides for the interface.
 */
package com.tencent.wework.docshare.api;

import com.tencent.wecomponent.MK;

public final class IDocShare$_CC {
  public static IDocShare get() {
    return MK.service(IDocShare.class);
  }
}
