/*
 * Holds the history screen's arguments and moves them through a Parcel: writeToParcel writes an
 * int and three longs, and the Parcel constructor reads them back. Fields left unset keep their
 * defaults, scene 1 and the ids 0.
 */
package com.tencent.wework.collect.api;

import android.os.Parcel;
import android.os.Parcelable.Creator;

import com.tencent.wework.common.controller.AbsIntentParam;

/**
 * Parcel fields are read in the same order they are written: scene, roomId, collectId.
 */
public class CollectionHistoryActivity_Param extends AbsIntentParam {
  /**
   * Rebuilds instances through the Parcel constructor, so that constructor's read order decides
   * how parcels are decoded.
   */
  public static final Creator<CollectionHistoryActivity_Param> CREATOR = new Creator<CollectionHistoryActivity_Param>() {
    @Override
    public CollectionHistoryActivity_Param createFromParcel(Parcel in) {
      return new CollectionHistoryActivity_Param(in);
    }

    @Override
    public CollectionHistoryActivity_Param[] newArray(int size) {
      return new CollectionHistoryActivity_Param[size];
    }
  };

  // 入参
  public int scene = 1;
  public long roomId = 0L;					//会话ID
  public long collectId = 0L;				//CollectID
  /**
   * This is written last, after collectId, so the read side must read it last too.
   */
  public long localConversationId = 0L;


  public CollectionHistoryActivity_Param() {
  }

  /**
   * The read order here must match writeToParcel exactly.
   */
  public CollectionHistoryActivity_Param(Parcel in) {
    this.scene = in.readInt();
    this.roomId = in.readLong();
    this.collectId = in.readLong();
    this.localConversationId = in.readLong();
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is scene, roomId, collectId, localConversationId; moving any line here breaks
    // every value read after it.
    dest.writeInt(this.scene);
    dest.writeLong(this.roomId);
    dest.writeLong(this.collectId);
    dest.writeLong(this.localConversationId);
  }
}
