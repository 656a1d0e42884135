/*
 * Holds six reminder preset offsets as int values. They are set by a package-private constructor,
 * yet the fields stay public and mutable.
 */
package com.tencent.wework.foundation.logic;

public class RemindSetting
{
  public int secAfternoon;
  public int secMorning;
  public int secNight;
  public int secondsLater;
  public int secondsNextWeek;
  public int secondsTomorrow;

  /**
   * Parameter order (later, tomorrow, next week, morning, afternoon, night) differs from the field
   * declaration order, so positional calls must follow this list.
   */
  RemindSetting(int secondsLater, int secondsTomorrow, int secondsNextWeek, int secMorning, int secAfternoon, int secNight)
  {
    this.secondsLater = secondsLater;
    this.secondsTomorrow = secondsTomorrow;
    this.secondsNextWeek = secondsNextWeek;
    this.secMorning = secMorning;
    this.secAfternoon = secAfternoon;
    this.secNight = secNight;
  }
}
