package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;

public final class ISetting$_CC
{
  // Looks up the registered ISetting implementation.
  public static ISetting get()
  {
    // The cast is unchecked at compile time. If the registered service is not an ISetting, this
    // throws ClassCastException.
    return MK.service(ISetting.class);
  }
}
