/*
 * Holds the options that go with a sent message: on/off flags, a timestamp, extra text, a source
 * type and optional rich, forward and quote protobuf messages. Callers fill it through the
 * constructors, setters and readSourceType, then read it back through getters. writeToParcel and
 * the Parcel constructor carry it across a Parcel in one fixed field order. ProtobufUtil
 * serializes the protobuf fields, and CREATOR rebuilds instances on the reading side.
 */
package com.tencent.wework.msg.api;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.ProtobufUtil;
import unnamed.StringUtil;

/**
 * Options sent along with a message. Only the fields written in writeToParcel survive a parcel
 * round trip; conversationId and sourceType are not written.
 */
public class SendExtraInfo implements Parcelable {
    /**
     * Paired with hasRichMessage, but setRichMessage only ever sets that flag to true, and
     * setHasRichMessage can change it alone.
     */
    private WwRichmessage.RichMessage mRichMessage;
    private boolean hasRichMessage;
    private boolean isMuted;
    private boolean isPinned;
    private boolean isBurn;
    /**
     * Exposed under the names isSecret and setSecret.
     */
    private boolean hasSecret;
    private boolean isHighLight;
    public ConversationID conversationId;
    private boolean isEncrypted;
    private String extraText;
    private WwRichmessage.ForwardMessage forwardMessage;
    private WwMessage.ExtraQuoteMessage quoteMessage;
    /**
     * Starts true in every constructor, unlike every other flag, which starts false.
     */
    private boolean isNeedConfirm;

    /**
     * Defaults: every flag false except isNeedConfirm, which starts true; extraText is "" and
     * sourceType is -1.
     */
    public SendExtraInfo() {
        hasReceipt = false;
        isRead = false;
        isMuted = false;
        isPinned = false;
        extraText = "";
        forwardMessage = null;
        quoteMessage = null;
        isNeedConfirm = true;
        sourceType = -1;
    }

    /**
     * Runs the same defaults first, so a null richMessage leaves hasRichMessage false and a
     * non-null one turns it true.
     */
    public SendExtraInfo(WwRichmessage.RichMessage richMessage) {
        hasReceipt = false;
        isRead = false;
        isMuted = false;
        isPinned = false;
        extraText = "";
        forwardMessage = null;
        quoteMessage = null;
        isNeedConfirm = true;
        sourceType = -1;
        setRichMessage(richMessage);
    }

    public void setQuoteMessage(WwMessage.ExtraQuoteMessage quoteMessage) {
        this.quoteMessage = quoteMessage;
    }

    /**
     * Declared in mid-class, yet it is still a plain instance field that each constructor body
     * sets to false.
     */
    private boolean hasReceipt;
    public boolean isHighLight(){
        return isHighLight;
    }
    public boolean isHasReceipt(){
        return hasReceipt;
    }
    private boolean isRead;

    public boolean isRead() {
        return isRead;
    }
    public WwRichmessage.RichMessage getRichMessage(){
        return mRichMessage;
    }

    public boolean isHasRichMessage() {
        return hasRichMessage;
    }
    public boolean isMuted() {
        return isMuted;
    }
    public boolean isPinned() {
        return isPinned;
    }

    public WwMessage.ExtraQuoteMessage getQuoteMessage() {
        return quoteMessage;
    }

    public boolean isNeedConfirm(){
        return isNeedConfirm;
    }

    public boolean isBurn() {
        return isBurn;
    }

    public boolean isSecret() {
        return hasSecret;
    }

    public boolean isEncrypted() {
        return isEncrypted;
    }

    /**
     * A non-null message sets hasRichMessage to true. Passing null never clears the flag, so it
     * can stay true after the message is removed.
     */
    public void setRichMessage(WwRichmessage.RichMessage mRichMessage) {
        this.mRichMessage = mRichMessage;
        if (null != this.mRichMessage) {
            setHasRichMessage(true);
        }
    }
    /**
     * -1 is the value every constructor and readSourceType fall back to.
     */
    public int sourceType;
    /**
     * sourceType falls back to -1 when there is no intent or the extra is absent.
     */
    public void readSourceType(Intent intent,String sourceTypeTag) {
        if (null == intent) {
            sourceType = -1;
        } else {
            // With a non-null intent but no extra under sourceTypeTag, getIntExtra returns the
            // supplied default of -1.
            sourceType = intent.getIntExtra(sourceTypeTag, -1);
        }
    }
    //消息时间戳
    private long mTimestamp = -1;
    public long getTimestamp() {
        return mTimestamp;
    }
    public void setHighLight(boolean highLight) {
        isHighLight = highLight;
    }

    public void setHasReceipt(boolean hasReceipt) {
        this.hasReceipt = hasReceipt;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Sets the flag without touching mRichMessage, so the two can disagree.
     */
    public void setHasRichMessage(boolean hasRichMessage) {
        this.hasRichMessage = hasRichMessage;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    public void setBurn(boolean burn) {
        isBurn = burn;
    }

    public void setSecret(boolean secret) {
        hasSecret = secret;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    @Override
    public String toString(){
        // Only the timestamp and the receipt flag are shown.
        return StringUtil.toKeyValueString(
                "mTimestamp",mTimestamp,
                "mHasReceiption",hasReceipt
        );
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The write order must match SendExtraInfo(Parcel) field for field. Adding, removing or
     * reordering a field on one side only shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The timestamp goes first because the Parcel constructor reads a long before anything
        // else.
        dest.writeLong(mTimestamp);
        // Each boolean is one byte, 1 or 0, and the reader maps any non-zero byte back to true.
        dest.writeByte((byte) (hasReceipt ? 1 : 0));
        dest.writeByte((byte) (isRead ? 1 : 0));
        // The reader uses the matching ProtobufUtil.readMessage with the RichMessage class at this
        // same position.
        ProtobufUtil.writeMessage(dest, mRichMessage);
        dest.writeByte((byte) (hasRichMessage ? 1 : 0));
        dest.writeByte((byte) (isMuted ? 1 : 0));
        dest.writeByte((byte) (isPinned ? 1 : 0));
        // extraText is written between the pinned flag and the forward message, and read back at
        // that position.
        dest.writeString(extraText);
        ProtobufUtil.writeMessage(dest, forwardMessage);
        ProtobufUtil.writeMessage(dest, quoteMessage);
        dest.writeByte((byte) (isNeedConfirm ? 1 : 0));
        dest.writeByte((byte) (isBurn ? 1 : 0));
        dest.writeByte((byte) (hasSecret ? 1 : 0));
        dest.writeByte((byte) (isEncrypted ? 1 : 0));
        dest.writeByte((byte) (isHighLight ? 1 : 0));
    }

    /**
     * Defaults are set before reading. sourceType therefore comes back as -1 and conversationId as
     * null after unparcelling, because neither is in the parcel.
     */
    protected SendExtraInfo(Parcel in) {
        // These defaults reset the fields the parcel does not carry. Most of them are then
        // overwritten by the reads below.
        hasReceipt = false;
        isRead = false;
        isMuted = false;
        isPinned = false;
        extraText = "";
        forwardMessage = null;
        quoteMessage = null;
        isNeedConfirm = true;
        sourceType = -1;
        mTimestamp = in.readLong();
        hasReceipt = in.readByte() != 0;
        isRead = in.readByte() != 0;
        // The class token tells ProtobufUtil which message type to parse at this position. The
        // forward and quote reads below pass their own types.
        this.mRichMessage = ProtobufUtil.readMessage(in, WwRichmessage.RichMessage.class);
        hasRichMessage = in.readByte() != 0;
        isMuted = in.readByte() != 0;
        isPinned = in.readByte() != 0;
        extraText = in.readString();
        forwardMessage = ProtobufUtil.readMessage(in, WwRichmessage.ForwardMessage.class);
        quoteMessage = ProtobufUtil.readMessage(in, WwMessage.ExtraQuoteMessage.class);
        isNeedConfirm = in.readByte() != 0;
        isBurn = in.readByte() != 0;
        hasSecret = in.readByte() != 0;
        isEncrypted = in.readByte() != 0;
        // isHighLight is the last byte written, so this read ends the record.
        isHighLight = in.readByte() != 0;
    }

    /**
     * Android finds this public static final field named CREATOR when it unparcels a
     * SendExtraInfo, for example through readParcelable.
     */
    public static final Creator<SendExtraInfo> CREATOR = new Creator<SendExtraInfo>() {
        @Override
        public SendExtraInfo createFromParcel(Parcel inParcel) {
            return new SendExtraInfo(inParcel);
        }

        @Override
        public SendExtraInfo[] newArray(int size) {
            // Returns an array of nulls, which the framework fills one entry at a time.
            return new SendExtraInfo[size];
        }
    };
}
