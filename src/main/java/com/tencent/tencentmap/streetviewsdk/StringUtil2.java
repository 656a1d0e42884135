/*
 * Treats null, empty and whitespace-only text as blank.
 */
package com.tencent.tencentmap.streetviewsdk;

public class StringUtil2
{
  public static boolean isBlank(String text)
  {
    return (text == null) || (text.trim().length() == 0);
  }
}
