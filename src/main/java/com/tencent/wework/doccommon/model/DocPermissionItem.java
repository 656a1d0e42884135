/*
 * Wraps a Tcntdoc.QQDocPermissionItem protobuf message so it can travel in a Parcel, such as an
 * Intent extra. The message is written and rebuilt through ProtobufUtil with the same message
 * class, so writeToParcel and the private Parcel constructor must stay in step. Every route that
 * sets the field checks for null first. Both getters hand back the live message, so changes made
 * to it show through the wrapper.
 */
package com.tencent.wework.doccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.Tcntdoc;

import android.support.annotation.Keep;
import unnamed.NullChecks;
import unnamed.ProtobufUtil;

@Keep
public final class DocPermissionItem implements Parcelable {
  /**
   * Required by Parcelable; createFromParcel rejects a null parcel, then delegates to the private
   * Parcel constructor.
   */
  public static final Parcelable.Creator<DocPermissionItem> CREATOR =
      new Parcelable.Creator<DocPermissionItem>() {
        @Override
        public DocPermissionItem createFromParcel(Parcel source) {
          NullChecks.checkParameterNotNull(source, "source");
          return new DocPermissionItem(source);
        }

        @Override
        public DocPermissionItem[] newArray(int size) {
          return new DocPermissionItem[size];
        }
      };
  public static final Companion COMPANION = new Companion();
  private Tcntdoc.QQDocPermissionItem item;

  public DocPermissionItem() {
    this(new Tcntdoc.QQDocPermissionItem());
  }

  public DocPermissionItem(Tcntdoc.QQDocPermissionItem item) {
    NullChecks.checkParameterNotNull(item, "item");
    this.item = item;
  }

  private DocPermissionItem(Parcel parcel) {
    // this() first installs an empty message, which is replaced below once the parcel has been
    // parsed.
    this();
    MessageNano nano = ProtobufUtil.createFromParcel(parcel, Tcntdoc.QQDocPermissionItem.class);
    // The parsed message is checked for null before the cast and assignment.
    NullChecks.checkValueNotNull(nano, "ProtobufUtil.createFromP\u2026rmissionItem::class.java)");
    this.item = (Tcntdoc.QQDocPermissionItem) nano;
  }

  public final void setItem(Tcntdoc.QQDocPermissionItem tQQDocPermissionItem) {
    NullChecks.checkParameterNotNull(tQQDocPermissionItem, "<set-?>");
    this.item = tQQDocPermissionItem;
  }

  public final Tcntdoc.QQDocPermissionItem getItem() {
    return this.item;
  }

  /** The wrapped permission message, as the permission screens name it. */
  public final Tcntdoc.QQDocPermissionItem getPermissionItem() {
    return this.item;
  }

  public final void setPermissionItem(Tcntdoc.QQDocPermissionItem permissionItem) {
    // Delegates to setItem so this name gets the same null check.
    setItem(permissionItem);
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
