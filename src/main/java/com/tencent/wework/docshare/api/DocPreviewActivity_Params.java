/*
 * Carries the launch arguments for the document preview screen as a Parcelable. Its defaults are a
 * create-type preview of a word document opened from the normal entry. The Parcel constructor and
 * writeToParcel must handle the fields in one shared order, which differs from the declaration
 * order.
 */
package com.tencent.wework.docshare.api;

import android.os.Parcel;
import android.os.Parcelable;

public class DocPreviewActivity_Params implements Parcelable {
    public String docKey;  // Key值  e.g. [f1]Somekey
    public String conversationKey;  // 当前打开文档所在的消息会话的key
    public long conversationId;  // 当前打开文档所在的消息会话ID
    public int conversationType;  // 当前消息会话的类型
    public int docPreviewType = DocPreviewActivity_DocPreviewType.CREATE.value;
    public int fileType = DocFileType.WORD.getValue();  // 文档类型: 1: 文档, 2: 表格
    public boolean isCreator = false; // @文档助手 进入时需要该字段
    public int fromPage = DocPreviewActivity_FromType.NORAML; // 0: 文档助手、@消息、AIO消息，1: 收藏夹，2: 文件助手,3:收藏夹群聊
    public long creatorVid;  // 创建人的VID
    public int favoriteLocalId;  // 收藏夹本地ID
    /**
     * Defaults to true for instances built in code; a parcelled copy takes the value written by
     * the sender.
     */
    public boolean isLocalDraft = true;

    public DocPreviewActivity_Params() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding a field means appending it at the
     * same position in both methods, or every later value is misread. Booleans arrive as one byte,
     * and any non-zero byte reads as true.
     */
    protected DocPreviewActivity_Params(Parcel in) {
        this.docPreviewType = in.readInt();
        this.fileType = in.readInt();
        this.isCreator = in.readByte() != 0;
        this.fromPage = in.readInt();
        this.docKey = in.readString();
        this.conversationKey = in.readString();
        this.conversationId = in.readLong();
        this.conversationType = in.readInt();
        this.creatorVid = in.readLong();
        this.favoriteLocalId = in.readInt();
        this.isLocalDraft = in.readByte() != 0;
    }

    public static final Creator<DocPreviewActivity_Params> CREATOR = new Creator<DocPreviewActivity_Params>() {
        @Override
        public DocPreviewActivity_Params createFromParcel(Parcel in) {
            return new DocPreviewActivity_Params(in);
        }

        @Override
        public DocPreviewActivity_Params[] newArray(int size) {
            return new DocPreviewActivity_Params[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(docPreviewType);
        dest.writeInt(fileType);
        dest.writeByte((byte)(isCreator ? 1 : 0));
        dest.writeInt(fromPage);
        // writeString accepts null, so docKey and conversationKey may arrive as null.
        dest.writeString(docKey);
        dest.writeString(conversationKey);
        dest.writeLong(conversationId);
        dest.writeInt(conversationType);
        dest.writeLong(creatorVid);
        dest.writeInt(favoriteLocalId);
        dest.writeByte((byte)(isLocalDraft ? 1 : 0));
    }
}
