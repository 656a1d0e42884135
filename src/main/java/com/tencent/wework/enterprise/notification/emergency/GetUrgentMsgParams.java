/*
 * A parcelable value holding an urgent-message id, an offset and a limit; the no-argument form
 * starts with an empty id, offset 0 and limit 500. writeToParcel and
 * ParamsCreator.createFromParcel move the fields as string, long, long in the same order. equals
 * and hashCode both cover all three fields.
 */
package com.tencent.wework.enterprise.notification.emergency;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class GetUrgentMsgParams
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new ParamsCreator();
  private String urgentid;
  private long offset;
  private long limit;
  
  public GetUrgentMsgParams()
  {
    this("", 0L, 500L);
  }
  
  public GetUrgentMsgParams(String urgentid, long offset, long limit)
  {
    this.urgentid = urgentid;this.offset = offset;this.limit = limit;
  }
  
  public final String getUrgentId()
  {
    return this.urgentid;
  }
  
  public final void setUrgentId(String urgentid)
  {
    this.urgentid = urgentid;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    // The write order here must match the reads in createFromParcel, or offset and limit would be
    // swapped or misread.
    parcel.writeString(this.urgentid);parcel.writeLong(this.offset);parcel.writeLong(this.limit);
  }
  
  @Override
  public String toString()
  {
    return "GetUrgentMsgParams(urgentid=" + this.urgentid + ", offset=" + this.offset + ", limit=" + this.limit + ")";
  }
  
  @Override
  public int hashCode()
  {
    // A null id adds 0; for the defaults the hash is 0*961 + 0*31 + Long.hashCode(500) = 500.
    return (this.urgentid != null ? this.urgentid.hashCode() : 0) * 31 * 31 + Long.hashCode(this.offset) * 31 + Long.hashCode(this.limit);
  }
  
  @Override
  public boolean equals(Object object)
  {
    // Because && binds tighter than ||, the casts run only after the instanceof check succeeds.
    return (this == object) || (((object instanceof GetUrgentMsgParams)) && (Intrinsics.areEqual(this.urgentid, ((GetUrgentMsgParams)object).urgentid))) && (this.offset == ((GetUrgentMsgParams)object).offset) && (this.limit == ((GetUrgentMsgParams)object).limit);
  }
  
  @Keep
  public static final class ParamsCreator
    implements Parcelable.Creator
  {
    @Override
    public final GetUrgentMsgParams createFromParcel(Parcel in)
    {
      return new GetUrgentMsgParams(in.readString(), in.readLong(), in.readLong());
    }
    
    @Override
    public final GetUrgentMsgParams[] newArray(int size)
    {
      return new GetUrgentMsgParams[size];
    }
    
    public ParamsCreator() {}
  }
}
