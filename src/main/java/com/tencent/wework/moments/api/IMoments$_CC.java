package com.tencent.wework.moments.api;

import com.tencent.wecomponent.MK;

public final class IMoments$_CC
{
  /**
   * Looks up the IMoments service through MK, so callers never name the implementation.
   */
  public static IMoments get()
  {
    return MK.service(IMoments.class);
  }
}
