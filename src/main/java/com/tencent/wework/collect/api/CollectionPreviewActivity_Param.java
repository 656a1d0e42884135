/*
 * Carries a Collection and a conversation id to the preview screen as a Parcelable extra under the
 * key "data". The Parcel constructor must read the fields in the order writeToParcel writes them,
 * collection first and then conversationId.
 */
package com.tencent.wework.collect.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class CollectionPreviewActivity_Param implements Parcelable {
  public Collection collection = null;
  public long conversationId;

  public CollectionPreviewActivity_Param() {

  }

  protected CollectionPreviewActivity_Param(Parcel in) {
    // Collection's class loader is passed so that the nested Parcelable can be rebuilt.
    collection = in.readParcelable(Collection.class.getClassLoader());
    conversationId = in.readLong();
  }

  public static final Creator<CollectionPreviewActivity_Param> CREATOR = new Creator<CollectionPreviewActivity_Param>() {
    @Override
    public CollectionPreviewActivity_Param createFromParcel(Parcel in) {
      return new CollectionPreviewActivity_Param(in);
    }

    @Override
    public CollectionPreviewActivity_Param[] newArray(int size) {
      return new CollectionPreviewActivity_Param[size];
    }
  };


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeParcelable(collection, flags);
    parcel.writeLong(conversationId);
  }

  public Intent putIntent(Intent intent) {
    // Returns the same intent, so the call can be chained.
    intent.putExtra("data", this);

    return intent;
  }

  /**
   * Never returns null; when the extra is absent it returns a default with a null collection and a
   * conversationId of 0.
   */
  public static CollectionPreviewActivity_Param fromIntent(Intent intent) {
    CollectionPreviewActivity_Param param = intent.getParcelableExtra("data");

    if (param == null) {
      param = new CollectionPreviewActivity_Param();
    }

    return param;
  }
}
