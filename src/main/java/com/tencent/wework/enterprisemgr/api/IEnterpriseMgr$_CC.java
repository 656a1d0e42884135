package com.tencent.wework.enterprisemgr.api;

public final class IEnterpriseMgr$_CC
{
  /**
   * Hands out what IEnterpriseMgr.get() returns.
   */
  public static IEnterpriseMgr get()
  {
    return IEnterpriseMgr.get();
  }
}
