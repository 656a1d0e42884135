/*
 * Resolves the IAttendance implementation by asking MK.service for the interface class.
 */
package com.tencent.wework.enterprise.attendance.api;

import com.tencent.wecomponent.MK;

public final class IAttendance$_CC
{
  public static IAttendance get()
  {
    return MK.service(IAttendance.class);
  }
}
