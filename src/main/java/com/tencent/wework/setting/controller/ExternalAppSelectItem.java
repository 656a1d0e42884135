/*
 * A Parcelable holder for an external app choice, carrying its id, path, icon URL and name as four
 * strings. writeToParcel and the Parcel constructor must keep the same field order, because Parcel
 * reads values back by position.
 */
package com.tencent.wework.setting.controller;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public class ExternalAppSelectItem implements Parcelable {
  public String appId;
  public String path;
  public String iconUrl;
  public String name;

  public ExternalAppSelectItem() {
  }

  protected ExternalAppSelectItem(Parcel in) {
    this.appId = in.readString();
    this.path = in.readString();
    this.iconUrl = in.readString();
    this.name = in.readString();
  }

  /**
   * Rebuilds items through the protected Parcel constructor. newArray returns an array of nulls of
   * the requested size.
   */
  public static final Creator<ExternalAppSelectItem> CREATOR = new Creator<ExternalAppSelectItem>() {
    public ExternalAppSelectItem createFromParcel(Parcel in) {
      return new ExternalAppSelectItem(in);
    }

    public ExternalAppSelectItem[] newArray(int size) {
      return new ExternalAppSelectItem[size];
    }
  };

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.appId);
    dest.writeString(this.path);
    dest.writeString(this.iconUrl);
    dest.writeString(this.name);
  }
}
