/*
 * Carries the launch options for the attendance screen as a Parcelable so they can ride in an
 * Intent: attachToIntent stores the object under the extra key "data" and fromIntent reads it back
 * from that key. writeToParcel and the parcel constructor move twenty of the twenty-two fields in
 * one fixed order of ints and bytes, one byte per boolean. Fields left out of that order come back
 * false after a round trip. A fresh instance starts with from 3, and with needRefresh and
 * needCheckIn true.
 */
package com.tencent.wework.enterprise.attendance.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class AttendanceActivity2_Param implements Parcelable
{
  /**
   * Android builds instances from a parcel through createFromParcel, which reaches the protected
   * constructor, and sizes arrays through newArray; the typed helpers only narrow the return
   * types.
   */
  public static final Parcelable.Creator<AttendanceActivity2_Param> CREATOR = new Parcelable.Creator()
  {
    public AttendanceActivity2_Param[] newArrayOf(int size)
    {
      return new AttendanceActivity2_Param[size];
    }
    
    public Object createFromParcel(Parcel parcel)
    {
      return fromParcel(parcel);
    }
    
    public AttendanceActivity2_Param fromParcel(Parcel parcel)
    {
      return new AttendanceActivity2_Param(parcel);
    }
    
    public Object[] newArray(int size)
    {
      return newArrayOf(size);
    }
  };
  public boolean isOnlyShowStatistic;
  public boolean isForceShowStatistic;
  public boolean isForceShowDevice = false;
  public boolean forceShowDefaultTab;
  public boolean forceSelectDutyCheck;
  public boolean clearUnread;
  public boolean showStatisticsBubble;
  public int from = 3;
  public int defaultTab = 0;
  public int statisticsTime = 0;
  /** Opened from a notification or from a shortcut (not carried through the parcel). */
  public boolean fromNotification;
  public boolean fromShortcut;
  /** Show the first-use guide; set when a rule was just created there. */
  public boolean showGuide;
  public boolean ruleCreated;
  /** Opened from a check-in card in a chat: whether to refresh, to check in, to show the day (dayBeginTime, seconds). */
  public boolean needRefresh = true;
  public boolean needCheckIn = true;
  public boolean showDayDetail;
  public int dayBeginTime;
  public boolean fromMessageCard;
  public boolean fromConversation;
  /** Opened from a check-in reminder, to check in at once. */
  public boolean fromPush;
  public boolean directCheckIn;
  
  public AttendanceActivity2_Param() {}
  
  /**
   * Must read exactly what writeToParcel wrote, in the same order; moving or adding a field on one
   * side only makes every later field pick up the wrong value. Any nonzero byte reads as true.
   */
  protected AttendanceActivity2_Param(Parcel parcel)
  {
    this.from = parcel.readInt();
    this.isOnlyShowStatistic = (parcel.readByte() != 0);
    this.isForceShowStatistic = (parcel.readByte() != 0);
    this.defaultTab = parcel.readInt();
    this.isForceShowDevice = (parcel.readByte() != 0);
    this.forceShowDefaultTab = (parcel.readByte() != 0);
    this.forceSelectDutyCheck = (parcel.readByte() != 0);
    this.clearUnread = (parcel.readByte() != 0);
    this.showStatisticsBubble = (parcel.readByte() != 0);
    this.statisticsTime = parcel.readInt();
    this.showGuide = (parcel.readByte() != 0);
    this.ruleCreated = (parcel.readByte() != 0);
    this.needRefresh = (parcel.readByte() != 0);
    this.needCheckIn = (parcel.readByte() != 0);
    this.showDayDetail = (parcel.readByte() != 0);
    this.dayBeginTime = parcel.readInt();
    this.fromMessageCard = (parcel.readByte() != 0);
    this.fromConversation = (parcel.readByte() != 0);
    this.fromPush = (parcel.readByte() != 0);
    this.directCheckIn = (parcel.readByte() != 0);
  }
  
  /**
   * A null intent is replaced by a new empty Intent, so the return value is never null; param is
   * stored as given, null included.
   */
  public static Intent attachToIntent(Intent intent, AttendanceActivity2_Param param)
  {
    Intent target = intent;
    if (target == null) {
      target = new Intent();
    }
    target.putExtra("data", param);
    return target;
  }
  
  /**
   * Returns null when the intent has no "data" extra; a null intent throws NullPointerException.
   */
  public static AttendanceActivity2_Param fromIntent(Intent intent)
  {
    return (AttendanceActivity2_Param)intent.getParcelableExtra("data");
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Writes four ints and sixteen booleans, each boolean as the byte 1 or 0.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.from);
    parcel.writeByte((byte)(this.isOnlyShowStatistic ? 1 : 0));
    parcel.writeByte((byte)(this.isForceShowStatistic ? 1 : 0));
    parcel.writeInt(this.defaultTab);
    parcel.writeByte((byte)(this.isForceShowDevice ? 1 : 0));
    parcel.writeByte((byte)(this.forceShowDefaultTab ? 1 : 0));
    parcel.writeByte((byte)(this.forceSelectDutyCheck ? 1 : 0));
    parcel.writeByte((byte)(this.clearUnread ? 1 : 0));
    parcel.writeByte((byte)(this.showStatisticsBubble ? 1 : 0));
    parcel.writeInt(this.statisticsTime);
    parcel.writeByte((byte)(this.showGuide ? 1 : 0));
    parcel.writeByte((byte)(this.ruleCreated ? 1 : 0));
    parcel.writeByte((byte)(this.needRefresh ? 1 : 0));
    parcel.writeByte((byte)(this.needCheckIn ? 1 : 0));
    parcel.writeByte((byte)(this.showDayDetail ? 1 : 0));
    parcel.writeInt(this.dayBeginTime);
    parcel.writeByte((byte)(this.fromMessageCard ? 1 : 0));
    parcel.writeByte((byte)(this.fromConversation ? 1 : 0));
    parcel.writeByte((byte)(this.fromPush ? 1 : 0));
    parcel.writeByte((byte)(this.directCheckIn ? 1 : 0));
  }
}
