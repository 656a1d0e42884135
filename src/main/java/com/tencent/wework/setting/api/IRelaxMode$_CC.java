/*
 * Looks up the IRelaxMode implementation through MK.service for IRelaxMode.get.
 */
package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;

public final class IRelaxMode$_CC {
  public static IRelaxMode get() {
    return MK.service(IRelaxMode.class);
  }
}
