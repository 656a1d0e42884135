package com.tencent.wework.qydisk.api;

public final class IQyDisk$_CC
{
  /**
   * Hands out what IQyDisk.get() returns.
   */
  public static IQyDisk get()
  {
    return IQyDisk.get();
  }
}
