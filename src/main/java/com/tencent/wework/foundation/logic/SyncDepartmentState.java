/*
 * Plain public-field holder for a state code and two long values, now and total.
 */
package com.tencent.wework.foundation.logic;

public class SyncDepartmentState
{
  public long now;
  public int state;
  public long total;
}
