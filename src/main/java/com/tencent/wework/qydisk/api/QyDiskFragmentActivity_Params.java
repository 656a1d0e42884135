/*
 * Carries picker options from a caller to the disk screens inside an Intent. Every field is
 * written into a Parcel and read back through CREATOR. The Parcel constructor and writeToParcel
 * must list the fields in the same order with matching types, or later values shift into the wrong
 * fields.
 */
package com.tencent.wework.qydisk.api;

import android.os.Parcel;
import android.os.Parcelable;

public class QyDiskFragmentActivity_Params implements Parcelable {
  public boolean isMailChoose;
  /**
   * This is an int, so limits above Integer.MAX_VALUE bytes (about 2 GiB) cannot be stated.
   * obtainIntentForMailChooseFile sets 52428800.
   */
  public int maxSizeBytes;
  public String mailAddress;
  public String title;
  public String subtitle;
  public boolean isSelectFile;
  public long spaceId;
  public String[] extensions;
  public int selectMode;
  /** The file extensions the picker accepts, separated by "/" ("pdf/doc/"); null for any. */
  public String filterSupportFileType;
  /** Files that cannot be opened are left out. */
  public boolean filterEnabled;
  /** Extensions shown but not selectable ("mp4"). */
  public String[] disabledTypes;
  /** How many files can be picked at most (0: no limit). */
  public int maxCount;
  /** More than one file can be picked. */
  public boolean multiSelect;
  /** Shown when a picked file is over maxSizeBytes. */
  public String sizeLimitTips;

  public QyDiskFragmentActivity_Params() {
  }

  protected QyDiskFragmentActivity_Params(Parcel in) {
    // Each boolean travels as one byte, 1 for true and 0 for false. Any nonzero byte reads back as
    // true.
    this.isMailChoose = in.readByte() != 0;
    this.maxSizeBytes = in.readInt();
    this.mailAddress = in.readString();
    this.title = in.readString();
    this.subtitle = in.readString();
    this.isSelectFile = in.readByte() != 0;
    this.spaceId = in.readLong();
    // createStringArray pairs with writeStringArray, so a null array written out reads back as
    // null.
    this.extensions = in.createStringArray();
    this.selectMode = in.readInt();
    this.filterSupportFileType = in.readString();
    this.filterEnabled = in.readByte() != 0;
    this.disabledTypes = in.createStringArray();
    this.maxCount = in.readInt();
    this.multiSelect = in.readByte() != 0;
    this.sizeLimitTips = in.readString();
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // When adding a field, append it here and at the same position in the Parcel constructor.
    dest.writeByte((byte) (this.isMailChoose ? 1 : 0));
    dest.writeInt(this.maxSizeBytes);
    dest.writeString(this.mailAddress);
    dest.writeString(this.title);
    dest.writeString(this.subtitle);
    dest.writeByte((byte) (this.isSelectFile ? 1 : 0));
    dest.writeLong(this.spaceId);
    dest.writeStringArray(this.extensions);
    dest.writeInt(this.selectMode);
    dest.writeString(this.filterSupportFileType);
    dest.writeByte((byte) (this.filterEnabled ? 1 : 0));
    dest.writeStringArray(this.disabledTypes);
    dest.writeInt(this.maxCount);
    dest.writeByte((byte) (this.multiSelect ? 1 : 0));
    dest.writeString(this.sizeLimitTips);
  }

  /**
   * Android uses CREATOR to rebuild the object when it is read out of a Parcel, such as from
   * Intent extras.
   */
  public static final Parcelable.Creator<QyDiskFragmentActivity_Params> CREATOR = new Creator<QyDiskFragmentActivity_Params>() {
    @Override
    public QyDiskFragmentActivity_Params createFromParcel(Parcel source) {
      return new QyDiskFragmentActivity_Params(source);
    }

    @Override
    public QyDiskFragmentActivity_Params[] newArray(int size) {
      return new QyDiskFragmentActivity_Params[size];
    }
  };
}
