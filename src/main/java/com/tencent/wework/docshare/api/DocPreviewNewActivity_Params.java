/*
 * Carries the settings for opening the new document preview screen inside an Intent as a
 * Parcelable. Public fields hold the document key, the source conversation, the preview behaviour,
 * the file type, the entry page, the creator and a favourites id. writeToParcel flattens them, and
 * CREATOR rebuilds them through the parcel constructor. The order on the wire is not the order the
 * fields are declared in. The field defaults apply only to objects built with the no-argument
 * constructor.
 */
package com.tencent.wework.docshare.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Read order in the parcel constructor must mirror writeToParcel exactly. Here creatorVid follows
 * fromPage in both.
 */
public class DocPreviewNewActivity_Params implements Parcelable {

  public static final Parcelable.Creator<DocPreviewNewActivity_Params> CREATOR =
      new Parcelable.Creator<DocPreviewNewActivity_Params>() {
        @Override
        public DocPreviewNewActivity_Params createFromParcel(Parcel in) {
          return new DocPreviewNewActivity_Params(in);
        }

        @Override
        public DocPreviewNewActivity_Params[] newArray(int size) {
          return new DocPreviewNewActivity_Params[size];
        }
      };
  public String docKey; // Key值  e.g. [f1]Somekey
  public String conversationKey; // 当前打开文档所在的消息会话的key
  public long conversationId; // 当前打开文档所在的消息会话ID
  public int conversationType; // 当前消息会话的类型
  /**
   * Starts as the int value of the CREATE preview type. A parcelled copy takes whatever value the
   * sender wrote instead.
   */
  public int docPreviewType =
      DocPreviewActivity_DocPreviewType.CREATE.value; // 行为
  /**
   * Holds DocFileType.getValue(), e.g. WORD is 1.
   */
  public int fileType = DocFileType.WORD.getValue(); // 文档类型: 1: 文档, 2: 表格
  public boolean isCreator = false; // @文档助手 进入时需要该字段
  public int fromPage = DocPreviewNewActivity_FromType.NORAML; // 入口
  public long creatorVid; // 创建人的VID
  public int favoriteLocalId; // 收藏夹本地ID
  /**
   * Defaults to true here. The parcel constructor always overwrites it with the last byte written.
   */
  public boolean isLocalDraft = true;

  public DocPreviewNewActivity_Params() {}

  /**
   * Each read takes the next value in sequence, not a named field. If two reads of the same type
   * were swapped, such as docKey and conversationKey, their values would be exchanged without any
   * error.
   */
  protected DocPreviewNewActivity_Params(Parcel in) {
    this.docPreviewType = in.readInt();
    this.fileType = in.readInt();
    // Booleans travel as one byte, 1 for true and 0 for false.
    this.isCreator = in.readByte() != 0;
    this.fromPage = in.readInt();
    this.creatorVid = in.readLong();
    // readString gives back null when writeString was given null, so a missing docKey survives the
    // trip.
    this.docKey = in.readString();
    this.conversationKey = in.readString();
    this.conversationId = in.readLong();
    this.conversationType = in.readInt();
    this.favoriteLocalId = in.readInt();
    this.isLocalDraft = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The wire order starts with docPreviewType and fileType, not docKey as in the declarations.
    dest.writeInt(docPreviewType);
    dest.writeInt(fileType);
    dest.writeByte((byte) (isCreator ? 1 : 0));
    dest.writeInt(fromPage);
    dest.writeLong(creatorVid);
    dest.writeString(docKey);
    dest.writeString(conversationKey);
    dest.writeLong(conversationId);
    dest.writeInt(conversationType);
    dest.writeInt(favoriteLocalId);
    dest.writeByte((byte) (isLocalDraft ? 1 : 0));
  }
}
