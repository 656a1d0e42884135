/*
 * Lists the document kinds, each with a text tag, a numeric value and a sort key.
 */
package com.tencent.wework.docshare.api;

public enum DocFileType {
  OTHER("other", 0, 0),
  WORD("word", 1, 1),
  EXCEL("excel", 2, 2),
  FOLDER("folder", 3, 3),
  SHARE_FOLDER("share_folder", 4, 4);

  private final String content;

  private final int sort;

  private final int value;

  /**
   * Parameters run value then sort, and for every constant the two are equal, from 0 to 4.
   */
  DocFileType(String content, int value, int sort) {
    this.content = content;
    this.value = value;
    this.sort = sort;
  }

  public String getContent() {
    return this.content;
  }

  public int getSort() {
    return this.sort;
  }

  public int getValue() {
    return this.value;
  }
}
