/*
 * Holds zone settings as JSON data: a check value in magic that defaults to MAGIC_CHECK_NUMBER,
 * and the last notify id, starting at zero.
 */
package com.tencent.wework.enterprise.zone.model;

import com.tencent.wework.common.web.IJsonData;

public class ZoneConfData implements IJsonData {
  public static final int MAGIC_CHECK_NUMBER = 590558003;

  public long magic = MAGIC_CHECK_NUMBER;
  public long lastNotifyId;

  public ZoneConfData() {
    lastNotifyId = 0;
  }
}
