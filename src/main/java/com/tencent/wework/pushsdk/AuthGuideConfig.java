/*
 * Serializable value holding the wording and link for an auth guide, plus an absolute show time
 * and a disabled flag, both derived in the constructor. Equality and hashing depend only on type.
 */
package com.tencent.wework.pushsdk;

import java.io.Serializable;

public class AuthGuideConfig
  implements Serializable
{
  /**
   * Fixed so that serialized instances still deserialize as long as this value is unchanged.
   */
  private static final long serialVersionUID = 5468335797443850679L;
  private String contentWording;
  private boolean isDisabled;
  private String jumpUrl;
  private String jumpUrlTitle;
  private String jumpWording;
  private long showTime;
  private int type;
  
  /**
   * showTime is absolute: a delay of 5000 at time T gives T+5000. A negative delay also sets
   * isDisabled, and showTime then lies in the past.
   */
  public AuthGuideConfig(int type, String contentWording, String jumpWording, String jumpUrl, long showDelay, String jumpUrlTitle)
  {
    this.type = type;
    this.contentWording = contentWording;
    this.jumpWording = jumpWording;
    this.jumpUrl = jumpUrl;
    this.showTime = (System.currentTimeMillis() + showDelay);
    // A negative delay marks the guide as disabled.
    boolean disabled;
    if (showDelay < 0L) {
      disabled = true;
    } else {
      disabled = false;
    }
    this.isDisabled = disabled;
    this.jumpUrlTitle = jumpUrlTitle;
  }
  
  /**
   * Two configs with the same type are equal even if their wording differs; for any other object,
   * Object's identity check applies.
   */
  public boolean equals(Object other)
  {
    if ((other instanceof AuthGuideConfig))
    {
      boolean same;
      if (((AuthGuideConfig)other).type == this.type) {
        same = true;
      } else {
        same = false;
      }
      return same;
    }
    return super.equals(other);
  }
  
  public String getContentWording()
  {
    return this.contentWording;
  }
  
  public String getJumpUrl()
  {
    return this.jumpUrl;
  }
  
  public String getJumpUrlTitle()
  {
    return this.jumpUrlTitle;
  }
  
  public String getJumpWording()
  {
    return this.jumpWording;
  }
  
  public long getShowTime()
  {
    return this.showTime;
  }
  
  public int getType()
  {
    return this.type;
  }
  
  /**
   * Returning type keeps hashCode consistent with equals, which also compares only type.
   */
  public int hashCode()
  {
    return this.type;
  }
  
  public boolean isDisabled()
  {
    return this.isDisabled;
  }
  
  /**
   * Joins the fields with commas in declaration order; null strings print as "null", and commas
   * inside values are not escaped.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append(this.type);
    buffer.append(",");
    buffer.append(this.contentWording);
    buffer.append(",");
    buffer.append(this.jumpWording);
    buffer.append(",");
    buffer.append(this.jumpUrl);
    buffer.append(",");
    buffer.append(this.showTime);
    buffer.append(",");
    buffer.append(this.isDisabled);
    buffer.append(",");
    buffer.append(this.jumpUrlTitle);
    return buffer.toString();
  }
}
