package com.tencent.wework.clouddisk.api;

public final class ICloudDisk$_CC
{
  /**
   * Hands out what ICloudDisk.get() returns.
   */
  public static ICloudDisk get()
  {
    return ICloudDisk.get();
  }
}
