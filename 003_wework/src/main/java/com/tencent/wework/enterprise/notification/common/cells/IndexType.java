package com.tencent.wework.enterprise.notification.common.cells;

import unnamed.Keep2;

@Keep2
public enum IndexType
{
  UNSPECIFIED, FIRST, LAST;
  
  private IndexType() {}
}
