/*
 * Pairs a localized description, loaded from string resources when the enum initializes, with an
 * integer type code. getDesc maps a code back to its description by a linear scan over the values
 * and returns null for codes with no constant.
 */
package com.tencent.wework.collect.model;

import unnamed.ResourceUtil;

public enum CollectionType
{
    TEXT(ResourceUtil.getString(2131823725), 0),
    TIME(ResourceUtil.getString(2131823726), 1),
    NUMBER(ResourceUtil.getString(2131823724), 2),
    DATE(ResourceUtil.getString(2131823722), 3);

  private String desc;
  private int type;

  private CollectionType(String desc, int type) { this.desc = desc;
    this.type = type; }

  public static String getDesc(int type)
  {
    for (CollectionType ct : values())
    {
      if (ct.type == type)
      {
        return ct.desc;
      }
    }
    return null;
  }

  public int getType() {
    return this.type;
  }
}
