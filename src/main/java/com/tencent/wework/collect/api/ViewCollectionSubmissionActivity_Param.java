/*
 * Carries a Collection and a conversation id to the submission-viewing screen as a Parcelable
 * extra under the key "data". Its layout matches CollectionPreviewActivity_Param: writeToParcel
 * writes the collection and then the id, and the Parcel constructor reads them back in that order.
 */
package com.tencent.wework.collect.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class ViewCollectionSubmissionActivity_Param implements Parcelable {
  public Collection collection = null;
  public long conversationId = 0;

  public ViewCollectionSubmissionActivity_Param() {
  }

  protected ViewCollectionSubmissionActivity_Param(Parcel in) {
    // Collection's class loader is needed to rebuild the nested Parcelable.
    collection = in.readParcelable(Collection.class.getClassLoader());
    conversationId = in.readLong();
  }

  public static final Creator<ViewCollectionSubmissionActivity_Param> CREATOR = new Creator<ViewCollectionSubmissionActivity_Param>() {
    @Override
    public ViewCollectionSubmissionActivity_Param createFromParcel(Parcel in) {
      return new ViewCollectionSubmissionActivity_Param(in);
    }

    @Override
    public ViewCollectionSubmissionActivity_Param[] newArray(int size) {
      return new ViewCollectionSubmissionActivity_Param[size];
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
    intent.putExtra("data", this);

    return intent;
  }

  /**
   * Falls back to a default instance with a null collection and a conversationId of 0, so the
   * result is never null.
   */
  public static ViewCollectionSubmissionActivity_Param fromIntent(Intent intent) {
    ViewCollectionSubmissionActivity_Param param = intent.getParcelableExtra("data");

    if (param == null) {
      param = new ViewCollectionSubmissionActivity_Param();
    }

    return param;
  }
}
