/*
 * Static accessor that looks up the IWorkBench service through MK.service.
 */
package com.tencent.wework.enterprise.workbench.api;

import com.tencent.wecomponent.MK;

public final class IWorkBench$_CC
{
  public static IWorkBench get()
  {
    return MK.service(IWorkBench.class);
  }
}
