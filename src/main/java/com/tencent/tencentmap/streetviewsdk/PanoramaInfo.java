/*
 * Holds one panorama search result (its id, road name, description and position) and carries it
 * across Parcel boundaries. writeToParcel and the private Parcel constructor must keep the same
 * field order.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.map.lib.basemap.data.GeoPoint;

public class PanoramaInfo
  implements Parcelable
{
  public static final Parcelable.Creator<PanoramaInfo> CREATOR = new Parcelable.Creator<PanoramaInfo>() {
    @Override
    public PanoramaInfo createFromParcel(Parcel parcel) {
      return new PanoramaInfo(parcel);
    }
    @Override
    public PanoramaInfo[] newArray(int size) {
      return new PanoramaInfo[size];
    }
  };
  public GeoPoint position;
  public String roadName;
  public String svid;
  public String description;

  public PanoramaInfo()
  {
  }

  private PanoramaInfo(Parcel parcel)
  {
    this.svid = parcel.readString();
    this.roadName = parcel.readString();
      this.description = parcel.readString();
    // Reads latitude and then longitude as E6 integers, the order writeToParcel wrote them. A null
    // position comes back as GeoPoint(0, 0), not as null.
    this.position = new GeoPoint(parcel.readInt(), parcel.readInt());
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.svid);
    parcel.writeString(this.roadName);
    parcel.writeString(this.description);
    if (this.position != null)
    {
      parcel.writeInt(this.position.getLatitudeE6());
      parcel.writeInt(this.position.getLongitudeE6());
      return;
    }
    // With no position, two zeros keep the parcel layout the reader expects.
    parcel.writeInt(0);
    parcel.writeInt(0);
  }
}
