package com.tencent.wework.enterprise.worklog.api;

public final class IWorkLog$_CC
{
  /**
   * Hands out what IWorkLog.get() returns.
   */
  public static IWorkLog get()
  {
    return IWorkLog.get();
  }
}
