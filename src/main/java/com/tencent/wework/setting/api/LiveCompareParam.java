/*
 * Carries a compare request's ticket, media id, session id, source and skip flag between Android
 * components as a Parcelable. writeToParcel writes the five strings as ticket, mediaId, sessionId,
 * mSource, mSkipFlag, and the Parcel constructor reads them back in that same order, so the two
 * must change together.
 */
package com.tencent.wework.setting.api;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveCompareParam
  implements Parcelable
{
  public static final Parcelable.Creator<LiveCompareParam> CREATOR = new Parcelable.Creator<LiveCompareParam>()
  {
    public LiveCompareParam createFromParcel(Parcel parcel)
    {
      return new LiveCompareParam(parcel);
    }
    
    public LiveCompareParam[] newArray(int size)
    {
      return new LiveCompareParam[size];
    }
  };
  public String mediaId;
  public String sessionId;
  public String ticket;
  /** Who asked for the compare, and "1" when the guide page is skipped. */
  public String mSource;
  public String mSkipFlag;
  
  protected LiveCompareParam(Parcel parcel)
  {
    this.ticket = parcel.readString();
    this.mediaId = parcel.readString();
    this.sessionId = parcel.readString();
    this.mSource = parcel.readString();
    this.mSkipFlag = parcel.readString();
  }
  
  /**
   * mSource and mSkipFlag stay null here, and Parcel.writeString and readString carry null
   * through, so callers set them afterwards when needed.
   */
  public LiveCompareParam(String ticket, String mediaId, String sessionId)
  {
    this.ticket = ticket;
    this.mediaId = mediaId;
    this.sessionId = sessionId;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.ticket);
    parcel.writeString(this.mediaId);
    parcel.writeString(this.sessionId);
    parcel.writeString(this.mSource);
    parcel.writeString(this.mSkipFlag);
  }
}
