package com.tencent.wework.foundation.logic;

/**
 * These are int constants, not an enum. Each value from 0 to 5 is used once.
 */
final class PermissionType
{
  public static final int Type_Chat = 0;
  public static final int Type_MAIL = 5;
  public static final int Type_Phone = 1;
  public static final int Type_VOIP_Singe = 4;
  public static final int Type_VOIP_Video = 2;
  public static final int Type_VOIP_Voice = 3;
}
