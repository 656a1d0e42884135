/*
 * Holds the options for the location-sharing screen as a Parcelable: a share-mode flag, a radius,
 * a LocationDataItem and a from code. writeToParcel and the parcel constructor move them in the
 * fixed order from, shareMode, radius, location, so both sides must change together.
 */
package com.tencent.wework.enterprise.attendance.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.msg.api.LocationDataItem;

public class ShareLocationActivity_Param implements Parcelable
{
  public static final Parcelable.Creator<ShareLocationActivity_Param> CREATOR = new Parcelable.Creator()
  {
    public ShareLocationActivity_Param[] newArrayOf(int size)
    {
      return new ShareLocationActivity_Param[size];
    }
    
    public Object createFromParcel(Parcel parcel)
    {
      return fromParcel(parcel);
    }
    
    public ShareLocationActivity_Param fromParcel(Parcel parcel)
    {
      return new ShareLocationActivity_Param(parcel);
    }
    
    public Object[] newArray(int size)
    {
      return newArrayOf(size);
    }
  };
  public boolean shareMode = true;
  public int radius = 0;
  public LocationDataItem location;
  public int from = 1;
  
  /**
   * Starts with an empty LocationDataItem so location is not null; an instance read from a parcel
   * gets null there if null was written.
   */
  public ShareLocationActivity_Param()
  {
    this.location = new LocationDataItem();
  }
  
  protected ShareLocationActivity_Param(Parcel parcel)
  {
    this.from = parcel.readInt();
    this.shareMode = (parcel.readByte() != 0);
    this.radius = parcel.readInt();
    // The LocationDataItem class loader lets the nested parcelable be rebuilt.
    this.location = ((LocationDataItem)parcel.readParcelable(LocationDataItem.class.getClassLoader()));
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.from);
    parcel.writeByte((byte)(this.shareMode ? 1 : 0));
    parcel.writeInt(this.radius);
    parcel.writeParcelable(this.location, flags);
  }
}
