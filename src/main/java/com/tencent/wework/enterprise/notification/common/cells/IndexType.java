/*
 * Names three positions an index can take, with UNSPECIFIED at ordinal 0.
 */
package com.tencent.wework.enterprise.notification.common.cells;

import android.support.annotation.Keep;

@Keep
public enum IndexType
{
  UNSPECIFIED, FIRST, LAST;
  
  private IndexType() {}
}
