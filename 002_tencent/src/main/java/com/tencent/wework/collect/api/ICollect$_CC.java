package com.tencent.wework.collect.api;

public final class ICollect$_CC
{
  /**
   * Hands out what ICollect.get() returns.
   */
  public static ICollect get()
  {
    return ICollect.get();
  }
}
