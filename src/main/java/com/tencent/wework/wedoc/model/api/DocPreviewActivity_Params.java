/*
 * Carries the arguments for opening a document preview screen and moves them between Android
 * components as a Parcelable. writeToParcel writes every field in one fixed sequence, and the
 * Parcel constructor reads them back in that same sequence. The two lists must therefore change
 * together: adding, removing or reordering a field on one side shifts every later read onto the
 * wrong bytes. Most booleans travel as single bytes, the last eight share one boolean array, and
 * the chat message goes through ProtobufUtil. The no-argument constructor sets the defaults used
 * when a caller builds the object directly.
 */
package com.tencent.wework.wedoc.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.docshare.api.DocPreviewActivity_DocPreviewType;
import com.tencent.wework.foundation.model.pb.WwMessage;

import unnamed.ProtobufUtil;

public class DocPreviewActivity_Params implements Parcelable {
    /**
     * Android rebuilds instances through this static CREATOR; both of its methods only delegate,
     * so all the read logic lives in the Parcel constructor.
     */
    public static final Parcelable.Creator<DocPreviewActivity_Params> CREATOR = new Parcelable.Creator<DocPreviewActivity_Params>() {
        public DocPreviewActivity_Params createFromParcel(Parcel in) {
            return new DocPreviewActivity_Params(in);
        }

        public DocPreviewActivity_Params[] newArray(int size) {
            return new DocPreviewActivity_Params[size];
        }
    };
    public long conversationId;
    public String conversationKey;
    public long conversationLocalId;
    public int conversationType;
    public long creatorId;
    public long creatorVid;
    /**
     * Raw bytes written with writeByteArray and read back with createByteArray; a null array
     * survives the round trip as null.
     */
    public byte[] docItem;
    public String docKey;
    /**
     * Holds a DocPreviewActivity_DocPreviewType value as a plain int; both constructors start it
     * at CREATE.
     */
    public int docPreviewType;
    public int favoriteLocalId;
    public boolean fromReadConfirm;
    public boolean isCreator;
    public boolean isFromDocList;
    public boolean isFromDrawer;
    public boolean isLocalDraft;
    public boolean isSelected;
    public String mailDocId;
    public int mailDocType;
    public String mailDocUrl;
    public String mailShareCode;
    public int fromPage;
    public WwMessage.Message message;
    /** Set when the document was opened through the open API: the caller's API and its token. */
    public String WWAPI;
    public String sdkToken;
    public int intentType;
    /** How the document was opened (9: through the open API). */
    public int openType;
    /** Where the sharing screen was opened from; the share mode of the open API. */
    public int openFromWhereMode;
    /** The user the document is shared with, by vid. */
    public long userVid;
    /** The app message the open API caller hands over with the document. */
    public String appMsgInfo;
    public String referID;
    public String secondBusinessID;
    public boolean fromQRCode;
    /** The document is shown to a contact (or a contact's reply) rather than in a chat. */
    public boolean contactDocMode;
    public boolean contactReplyDocMode;
    /** The kind of document: a text document, form, smart sheet, slides or mind map. */
    public boolean isDoc;
    public boolean isForm;
    public boolean isSmartSheet;
    public boolean isPresentation;
    public boolean isMindNote;

    /**
     * Defaults are the CREATE preview type, not the creator, a local draft, and an empty message;
     * all other fields keep Java's 0, false or null.
     */
    public DocPreviewActivity_Params() {
        this.docPreviewType = DocPreviewActivity_DocPreviewType.CREATE.value;
        this.isCreator = false;
        this.creatorVid = 0;
        this.fromPage = 0;
        this.isLocalDraft = true;
        this.message = new WwMessage.Message();
        this.fromReadConfirm = false;
        this.isFromDocList = false;
        this.isFromDrawer = false;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the default assignments at the
     * top are all replaced by the reads below.
     */
    protected DocPreviewActivity_Params(Parcel in) {
        this.docPreviewType = DocPreviewActivity_DocPreviewType.CREATE.value;
        this.isCreator = false;
        this.creatorVid = 0;
        this.fromPage = 0;
        this.isLocalDraft = true;
        this.message = new WwMessage.Message();
        this.fromReadConfirm = false;
        this.isFromDocList = false;
        this.isFromDrawer = false;
        this.docPreviewType = in.readInt();
        boolean fromDrawer = false;
        // A boolean is one byte and any non-zero byte reads as true, so a written 1 comes back
        // true and a written 0 comes back false.
        this.isCreator = in.readByte() != (byte) 0;
        this.creatorVid = in.readLong();
        this.fromPage = in.readInt();
        this.docKey = in.readString();
        this.conversationKey = in.readString();
        this.conversationId = in.readLong();
        this.conversationType = in.readInt();
        this.favoriteLocalId = in.readInt();
        this.isLocalDraft = in.readByte() != (byte) 0;
        this.creatorId = in.readLong();
        this.mailDocId = in.readString();
        this.mailDocType = in.readInt();
        this.docItem = in.createByteArray();
        this.mailShareCode = in.readString();
        this.mailDocUrl = in.readString();
        this.isSelected = in.readByte() != (byte) 0;
        // The message must go through ProtobufUtil on both sides, at this same position.
        this.message = ProtobufUtil.read(in, WwMessage.Message.class);
        this.conversationLocalId = in.readLong();
        this.fromReadConfirm = in.readByte() != (byte) 0;
        this.isFromDocList = in.readByte() != (byte) 0;
        // Same byte rule for isFromDrawer, applied through the fromDrawer local, which stays false
        // for a zero byte.
        if (in.readByte() != (byte) 0) {
            fromDrawer = true;
        }
        this.isFromDrawer = fromDrawer;
        this.WWAPI = in.readString();
        this.sdkToken = in.readString();
        this.intentType = in.readInt();
        this.openType = in.readInt();
        this.openFromWhereMode = in.readInt();
        this.userVid = in.readLong();
        this.appMsgInfo = in.readString();
        this.referID = in.readString();
        this.secondBusinessID = in.readString();
        // Parcel.readBooleanArray needs an array the same length as the one written, or it throws.
        // Both sides use eight slots, so a new flag means growing this array and the written one
        // together, in the same index order.
        boolean[] flags = new boolean[8];
        in.readBooleanArray(flags);
        this.fromQRCode = flags[0];
        this.contactDocMode = flags[1];
        this.contactReplyDocMode = flags[2];
        this.isDoc = flags[3];
        this.isForm = flags[4];
        this.isSmartSheet = flags[5];
        this.isPresentation = flags[6];
        this.isMindNote = flags[7];
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted; every field is written unconditionally, in the order
     * the Parcel constructor reads them.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // b is reused as the 1 or 0 byte for each boolean in turn.
        byte b;
        dest.writeInt(this.docPreviewType);
        if (this.isCreator) {
            b = (byte) 1;
        } else {
            b = (byte) 0;
        }
        dest.writeByte(b);
        dest.writeLong(this.creatorVid);
        dest.writeInt(this.fromPage);
        dest.writeString(this.docKey);
        dest.writeString(this.conversationKey);
        dest.writeLong(this.conversationId);
        dest.writeInt(this.conversationType);
        dest.writeInt(this.favoriteLocalId);
        if (this.isLocalDraft) {
            b = (byte) 1;
        } else {
            b = (byte) 0;
        }
        dest.writeByte(b);
        dest.writeLong(this.creatorId);
        dest.writeString(this.mailDocId);
        dest.writeInt(this.mailDocType);
        // Written as a length followed by the bytes, which createByteArray expects on the read
        // side.
        dest.writeByteArray(this.docItem);
        dest.writeString(this.mailShareCode);
        dest.writeString(this.mailDocUrl);
        if (this.isSelected) {
            b = (byte) 1;
        } else {
            b = (byte) 0;
        }
        dest.writeByte(b);
        ProtobufUtil.write(dest, this.message);
        dest.writeLong(this.conversationLocalId);
        if (this.fromReadConfirm) {
            b = (byte) 1;
        } else {
            b = (byte) 0;
        }
        dest.writeByte(b);
        if (this.isFromDocList) {
            b = (byte) 1;
        } else {
            b = (byte) 0;
        }
        dest.writeByte(b);
        if (this.isFromDrawer) {
            b = (byte) 1;
        } else {
            b = (byte) 0;
        }
        dest.writeByte(b);
        dest.writeString(this.WWAPI);
        dest.writeString(this.sdkToken);
        dest.writeInt(this.intentType);
        dest.writeInt(this.openType);
        dest.writeInt(this.openFromWhereMode);
        dest.writeLong(this.userVid);
        dest.writeString(this.appMsgInfo);
        dest.writeString(this.referID);
        dest.writeString(this.secondBusinessID);
        // Index order here is the contract with the read side: 0 fromQRCode, 1 contactDocMode, 2
        // contactReplyDocMode, then 3 isDoc through 7 isMindNote.
        dest.writeBooleanArray(new boolean[]{this.fromQRCode, this.contactDocMode, this.contactReplyDocMode,
                this.isDoc, this.isForm, this.isSmartSheet, this.isPresentation, this.isMindNote});
    }
}
