/*
 * Carries the conversation type, conversation id and collect id for the create-collection screen
 * as a Parcelable extra under the key "data". The Parcel constructor reads an int and two longs in
 * the same order that writeToParcel writes them; changing one side alone would shift every value.
 */
package com.tencent.wework.collect.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class CreateCollectionActivity_Param implements Parcelable {
  public int conversationType;

  public long conversationId;

  public long collectId;

  public CreateCollectionActivity_Param() {

  }

  protected CreateCollectionActivity_Param(Parcel in) {
    conversationType = in.readInt();
    conversationId = in.readLong();
    collectId = in.readLong();
  }

  public static final Creator<CreateCollectionActivity_Param> CREATOR = new Creator<CreateCollectionActivity_Param>() {
    @Override
    public CreateCollectionActivity_Param createFromParcel(Parcel in) {
      return new CreateCollectionActivity_Param(in);
    }

    @Override
    public CreateCollectionActivity_Param[] newArray(int size) {
      return new CreateCollectionActivity_Param[size];
    }
  };


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(conversationType);
    parcel.writeLong(conversationId);
    parcel.writeLong(collectId);
  }

  public Intent putIntent(Intent intent) {
    intent.putExtra("data", this);

    return intent;
  }

  /**
   * When the extra is absent this returns a new instance, so callers get all three fields as 0
   * rather than null.
   */
  public static CreateCollectionActivity_Param fromIntent(Intent intent) {
    CreateCollectionActivity_Param param = intent.getParcelableExtra("data");

    if (param == null) {
      param = new CreateCollectionActivity_Param();
    }

    return param;
  }
}
