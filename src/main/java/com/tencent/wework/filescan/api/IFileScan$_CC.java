package com.tencent.wework.filescan.api;

public final class IFileScan$_CC
{
  /**
   * Hands out what IFileScan.get() returns.
   */
  public static IFileScan get()
  {
    return IFileScan.get();
  }
}
