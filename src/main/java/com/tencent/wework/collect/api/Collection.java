/*
 * Wraps a protobuf CollectDetail and makes it Parcelable through ProtobufUtil, so the Param
 * classes can carry it in Intents. The getters behave differently when detail is null: getCreator,
 * getCreatorVid and getTitle return 0 or "", while getCreateTime and getCollectId read the field
 * directly.
 */
package com.tencent.wework.collect.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;

import unnamed.StringUtil;
import unnamed.ProtobufUtil;

public class Collection implements Parcelable{
  private RTXReplaceProtocol.CollectDetail detail;

  /**
   * Reads the detail back in the format that writeToParcel writes, then calls initData, which has
   * no body.
   */
  protected Collection(Parcel parcel) {
    detail = ProtobufUtil.readFromParcel(parcel, RTXReplaceProtocol.CollectDetail.class);

    initData();
  }

  public Collection(RTXReplaceProtocol.CollectDetail detail) {
    this.detail = detail;
  }

  private void initData() {

  }

  public long getCreateTime() {
    // Multiplied by a long 1000 so the product is computed in long range; for example, 1700000000
    // becomes 1700000000000.
    return detail.createTime * 1000L;
  }

  public Long getCreator() {
    RTXReplaceProtocol.CollectDetail collectDetail = this.detail;
    long noCreator = 0L;
    if(collectDetail != null) {
      Long value = collectDetail.creator;
      return value;
    }
    return noCreator;
  }

  public long getCreatorVid() {
    if(this.detail == null) {
      return 0L;
    } else {
      return this.detail.creator;
    }
  }
  public RTXReplaceProtocol.CollectDetail getDetail() {
    return detail;
  }

  public long getCollectId() {
    return detail.collectId;
  }

  public String getTitle() {
    if (detail == null) {
      return "";
    }
    // The title is converted by StringUtil instead of being returned as stored.
    return StringUtil.convertToString(detail.title);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A null detail is written as a null byte array, which the reader reads back as null.
    ProtobufUtil.writeToParcel(parcel, detail);
  }

  public static final Creator<Collection> CREATOR = new Creator<Collection>() {
    @Override
    public Collection createFromParcel(Parcel in) {
      return new Collection(in);
    }

    @Override
    public Collection[] newArray(int size) {
      return new Collection[size];
    }
  };

}
