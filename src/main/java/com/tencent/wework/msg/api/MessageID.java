/*
 * Identifies a message by a local id, a remote id and a sub id, with a conversation id that is
 * created on first use. Two ids are equal when their local and sub ids match, or when they share a
 * positive remote id and the same sub id. getTemp and the getMessageID helpers refill one shared
 * static instance instead of allocating, so each call overwrites what earlier callers received. A
 * caller that keeps the result must copy it through the copy constructor.
 */
package com.tencent.wework.msg.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;

import java.io.Serializable;

import unnamed.StringUtil;

public class MessageID implements Parcelable, Serializable {
    public static final Parcelable.Creator<MessageID> CREATOR = new Parcelable.Creator<MessageID>() {
        @Override
        public MessageID createFromParcel(Parcel parcel) {
            return new MessageID(parcel);
        }

        @Override
        public MessageID[] newArray(int size) {
            return new MessageID[size];
        }
    };
    public static final int DEFAULT_MESSAGE_SUB_ID = 0;
    /**
     * Created on the first getTemp call and reused by every later one.
     */
    private static MessageID sTemp;
    /**
     * Null until getConversationID or setConversationID fills it.
     */
    ConversationID mConversationID;
    private long mLocalId;
    private long mRemoteId;
    private int mSubId = 0;

    public MessageID() {
    }

    public MessageID(long localId, long remoteId) {
        setLocalId(localId);
        setRemoteId(remoteId);
    }

    public MessageID(long localId, long remoteId, int subId) {
        setLocalId(localId);
        setRemoteId(remoteId);
        setSubId(subId);
    }

    protected MessageID(Parcel parcel) {
        // Reads in the order writeToParcel writes; subclasses read their own fields after these.
        this.mConversationID = (ConversationID) parcel.readParcelable(ConversationID.class.getClassLoader());
        this.mLocalId = parcel.readLong();
        this.mRemoteId = parcel.readLong();
        this.mSubId = parcel.readInt();
    }

    public static MessageID getMessageID(Message message) {
        // Asks the IMsg service for both ids and returns the shared temp instance with sub id 0.
        return getTemp(MK.service(IMsg.class).getMessageId(message), MK.service(IMsg.class).getMessageRemoteId(message), 0);
    }

    public static MessageID getMessageID(WwMessage.Message message) {
        return getTemp(MK.service(IMsg.class).getMessageId(message), MK.service(IMsg.class).getMessageRemoteId(message), 0);
    }

    public static MessageID getTemp(long localId, int subId) {
        // Leaves the remote id from the previous call in place: after getTemp(5, 9, 0), getTemp(7,
        // 0) returns local 7, remote 9, sub 0.
        if (sTemp == null) {
            sTemp = new MessageID(0L, 0);
        }
        sTemp.setLocalId(localId);
        sTemp.setSubId(subId);
        return sTemp;
    }

    public static MessageID getTemp(long localId, long remoteId, int subId) {
        if (sTemp == null) {
            sTemp = new MessageID(0L, 0);
        }
        sTemp.setLocalId(localId);
        sTemp.setRemoteId(remoteId);
        sTemp.setSubId(subId);
        return sTemp;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(long localId, int subId) {
        return getLocalId() == localId && getSubId() == subId;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MessageID)) {
            // A non-MessageID argument falls back to Object identity, which is always false here.
            return super.equals(obj);
        }
        MessageID messageID = (MessageID) obj;
        // Local 3 and local 4 that share remote id 10 and sub id 0 are equal; a remote id of 0
        // never matches through the second clause.
        return (messageID.getLocalId() == getLocalId() && messageID.getSubId() == getSubId()) || (messageID.getRemoteId() > 0 && messageID.getRemoteId() == getRemoteId() && messageID.getSubId() == getSubId());
    }

    public ConversationID getConversationID() {
        // Created lazily, so this getter never returns null.
        if (this.mConversationID == null) {
            this.mConversationID = new ConversationID(0, 0L);
        }
        return this.mConversationID;
    }

    public long getConversationLocalId() {
        return getConversationID().getConversationLocalId();
    }

    public long getConversationRemoteId() {
        return getConversationID().getConversationRemoteId();
    }

    public long getLocalId() {
        return this.mLocalId;
    }

    public long getRemoteId() {
        return this.mRemoteId;
    }

    public int getSubId() {
        return this.mSubId;
    }

    @Override
    public int hashCode() {
        // ORs the sub id into the local id, or into the remote id when the local id is not
        // positive, then truncates to int; local 4 with sub 1 gives 5.
        return getLocalId() > 0 ? (int) (getLocalId() | getSubId()) : (int) (getRemoteId() | getSubId());
    }

    public boolean isDefault() {
        // True when neither id is positive; the sub id is ignored.
        return this.mLocalId <= 0 && this.mRemoteId <= 0;
    }

    public void setConversationID(ConversationID conversationID) {
        if (conversationID == null) {
            // A null argument is replaced with a fresh id, keeping getConversationID non-null.
            conversationID = new ConversationID(0L);
        }
        this.mConversationID = conversationID;
    }

    public void setConversationLocalId(long id) {
        getConversationID().setConversationLocalId(id);
    }

    public void setConversationRemoteId(long id) {
        getConversationID().setConversationRemoteId(id);
    }

    public void setConversationType(int type) {
        getConversationID().setConversationType(type);
    }

    /**
     * Resets only the message ids; the conversation id is kept.
     */
    public void setDefault() {
        this.mRemoteId = 0L;
        this.mLocalId = 0L;
        this.mSubId = 0;
    }

    public void setLocalId(long id) {
        this.mLocalId = id;
    }

    public void setRemoteId(long id) {
        this.mRemoteId = id;
    }

    public void setSubId(int subId) {
        this.mSubId = subId;
    }

    @Override
    public String toString() {
        // Reading the conversation ids creates the conversation id lazily if it is still missing.
        return isDefault() ? "default" : StringUtil.format("convLocalId", Long.valueOf(getConversationLocalId()), "convRemoteId", Long.valueOf(getConversationRemoteId()), "messageLocalId", Long.valueOf(getLocalId()), "messageRemoteId", Long.valueOf(getRemoteId()), "messageSubId", Integer.valueOf(getSubId()));
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.mConversationID, flags);
        parcel.writeLong(this.mLocalId);
        parcel.writeLong(this.mRemoteId);
        parcel.writeInt(this.mSubId);
    }

    public MessageID(long localId, int subId) {
        this(localId, 0L, subId);
    }

    public MessageID(MessageID messageID) {
        // A null source yields all-zero ids. Of the source's conversation, only the remote id is
        // copied, into a freshly created conversation id.
        this(messageID == null ? 0L : messageID.getLocalId(), messageID == null ? 0L : messageID.getRemoteId(), messageID == null ? 0 : messageID.getSubId());
        setConversationRemoteId(messageID == null ? 0L : messageID.getConversationRemoteId());
    }
}
