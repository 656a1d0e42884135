/*
 * Gives a QyDiskProto.ShareAuthItem message a Parcelable form. writeToParcel serialises the
 * message through ProtobufUtil. CREATOR hands a parcel to the private constructor, which parses
 * the message back with the same message class, so the two must stay in step.
 */
package com.tencent.wework.doccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;

import unnamed.QyDiskProto;
import android.support.annotation.Keep;
import unnamed.NullChecks;
import unnamed.ProtobufUtil;

/**
 * Parcelable wrapper around a QyDiskProto.ShareAuthItem message. The public constructor rejects
 * null, so item is never null.
 */
@Keep
public final class TcntDocPermissionItem implements Parcelable {
  /**
   * createFromParcel rejects a null parcel before delegating to the private constructor.
   */
  public static final Parcelable.Creator<TcntDocPermissionItem> CREATOR =
      new Parcelable.Creator<TcntDocPermissionItem>() {
        @Override
        public TcntDocPermissionItem createFromParcel(Parcel source) {
          NullChecks.checkParameterNotNull(source, "source");
          return new TcntDocPermissionItem(source);
        }

        @Override
        public TcntDocPermissionItem[] newArray(int size) {
          return new TcntDocPermissionItem[size];
        }
      };
  public static final Companion COMPANION = new Companion();
  private QyDiskProto.ShareAuthItem item;

  public TcntDocPermissionItem() {
    this(new QyDiskProto.ShareAuthItem());
  }

  public TcntDocPermissionItem(QyDiskProto.ShareAuthItem item) {
    NullChecks.checkParameterNotNull(item, "item");
    this.item = item;
  }

  private TcntDocPermissionItem(Parcel parcel) {
    // this() sets an empty message first, and the parsed one then replaces it.
    this();
    MessageNano nano = ProtobufUtil.createFromParcel(parcel, QyDiskProto.ShareAuthItem.class);
    // The parsed message is checked for null before the cast and assignment.
    NullChecks.checkValueNotNull(nano, "ProtobufUtil.createFromP\u2026hareAuthItem::class.java)");
    this.item = (QyDiskProto.ShareAuthItem) nano;
  }

  public final QyDiskProto.ShareAuthItem getItem() {
    return this.item;
  }

  /** The wrapped item, under the names the permission screens use. */
  public final QyDiskProto.ShareAuthItem getData() {
    // getItem, getData, getPermItem and getPermissionInfo all return the same live reference, so
    // edits made through any of them are seen by the wrapper and by what it later writes to a
    // parcel.
    return this.item;
  }

  public final QyDiskProto.ShareAuthItem getPermItem() {
    return this.item;
  }

  public final QyDiskProto.ShareAuthItem getPermissionInfo() {
    return this.item;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    NullChecks.checkParameterNotNull(dest, "dest");
    ProtobufUtil.writeToParcel(dest, this.item);
  }

  @Keep
  public static final class Companion {
    private Companion() {}
  }
}
