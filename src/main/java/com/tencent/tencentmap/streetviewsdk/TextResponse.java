/*
 * Response bytes and their charset, GBK unless set; toString decodes them and gives "" on failure.
 */
package com.tencent.tencentmap.streetviewsdk;

public class TextResponse {
  public byte[] data;
  public String charset = "GBK";

  @Override
  public String toString() {
    try {
      return new String(this.data, this.charset);
    } catch (Exception e) {
    }
    return "";
  }
}
