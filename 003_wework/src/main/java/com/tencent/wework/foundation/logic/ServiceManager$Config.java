package com.tencent.wework.foundation.logic;

/**
 * Global cloud disk switch that stays false unless set elsewhere. The private constructor keeps
 * this a static-only holder.
 */
class Config
{
  public static boolean IS_CLOUD_DISK_ENABLED = false;

  private Config()
  {
  }
}
