package com.tencent.wework.enterprise.attendance.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class AttendanceActivity2_Param implements Parcelable
{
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
  public boolean firstFlag;
  public boolean secondFlag;
  public boolean thirdFlag = false;
  public boolean fourthFlag;
  public boolean fifthFlag;
  public boolean sixthFlag;
  public boolean seventhFlag;
  public int from = 3;
  public int firstValue = 0;
  public int secondValue = 0;
  /** Opened from a notification or from a shortcut (not carried through the parcel). */
  public boolean fromNotification;
  public boolean fromShortcut;
  
  public AttendanceActivity2_Param() {}
  
  /**
   * Reads in exactly the order writeToParcel writes: int, two flags, int, five flags, int. A new
   * field must go at the same position in both methods, or every later value is misread.
   */
  protected AttendanceActivity2_Param(Parcel parcel)
  {
    this.from = parcel.readInt();
    this.firstFlag = (parcel.readByte() != 0);
    this.secondFlag = (parcel.readByte() != 0);
    this.firstValue = parcel.readInt();
    this.thirdFlag = (parcel.readByte() != 0);
    this.fourthFlag = (parcel.readByte() != 0);
    this.fifthFlag = (parcel.readByte() != 0);
    this.sixthFlag = (parcel.readByte() != 0);
    this.seventhFlag = (parcel.readByte() != 0);
    this.secondValue = parcel.readInt();
  }
  
  /**
   * A null intent is replaced by a new one. The param is stored under "data", the same key
   * fromIntent reads.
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
   * Returns null when there is no "data" extra, and throws when the intent itself is null.
   */
  public static AttendanceActivity2_Param fromIntent(Intent intent)
  {
    return (AttendanceActivity2_Param)intent.getParcelableExtra("data");
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.from);
    // Each boolean is written as one byte, 1 or 0. The reader treats any nonzero byte as true.
    parcel.writeByte((byte)(this.firstFlag ? 1 : 0));
    parcel.writeByte((byte)(this.secondFlag ? 1 : 0));
    parcel.writeInt(this.firstValue);
    parcel.writeByte((byte)(this.thirdFlag ? 1 : 0));
    parcel.writeByte((byte)(this.fourthFlag ? 1 : 0));
    parcel.writeByte((byte)(this.fifthFlag ? 1 : 0));
    parcel.writeByte((byte)(this.sixthFlag ? 1 : 0));
    parcel.writeByte((byte)(this.seventhFlag ? 1 : 0));
    parcel.writeInt(this.secondValue);
  }
}
