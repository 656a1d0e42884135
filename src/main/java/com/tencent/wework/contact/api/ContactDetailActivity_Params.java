/*
 * Carries the options for a contact's detail screen as a Parcelable, so they can be passed through
 * a Parcel. Both constructors first set the same defaults. The Parcel constructor then overwrites
 * every field from the stream, reading in the exact order writeToParcel writes, with each boolean
 * carried as one byte of 1 or 0.
 */
package com.tencent.wework.contact.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactDetailActivity_Params implements Parcelable {
    /**
     * The Creator rebuilds instances through the protected Parcel constructor, and newArray
     * allocates an empty typed array.
     */
    public static final Creator<ContactDetailActivity_Params> CREATOR = new Creator<ContactDetailActivity_Params>() {
        public ContactDetailActivity_Params parseFromParcel(Parcel in) {
            return new ContactDetailActivity_Params(in);
        }

        @Override
        public ContactDetailActivity_Params createFromParcel(Parcel in) {
            return parseFromParcel(in);
        }

        @Override
        public ContactDetailActivity_Params[] newArray(int size) {
            return newArrayInstance(size);
        }

        public ContactDetailActivity_Params[] newArrayInstance(int size) {
            return new ContactDetailActivity_Params[size];
        }
    };
    public byte[] cardData;
    public int cardType;
    /**
     * Field initializers such as conversationId = 0 and showOperations = true run before either
     * constructor body, so a plain new instance keeps them.
     */
    public long conversationId = 0;
    public String emailAddress;
    public BusinessCardItem businessCard;
    public boolean isBusinessCardShown;
    public long deptId;
    public String nickName;
    public String phoneNumber;
    public boolean isFriendOnly = false;
    public boolean isFromCard;
    public long searchTimestamp = 0;
    public int searchType = 0;
    public boolean showChatBtn;
    public int fromPage;
    public boolean showDeptBtn;
    public String realName;
    /** Whether the rows offer their actions (call, mail, ...); texts that replace the loaded ones. */
    public boolean showOperations = true;
    public String extraInfo;
    public String positionText;
    public String departmentText;
    /** The detail was opened from a page that picks members. */
    public boolean fromSelectPage;
    /** The contact was found by a search. */
    public boolean fromSearch;
    /** The detail was opened from a group chat's member list. */
    public boolean fromGroupChat;
    /** Opened from a personal card in a chat; sourceId: who shared the card. */
    public boolean fromPersonalCard;
    public long sourceId;
    /** Whether the detail asks for the user's newest data when it opens. */
    public boolean autoRefresh = true;

    /**
     * deptId starts at -1 and the four contact strings start at "" rather than null. cardData,
     * businessCard, extraInfo, positionText and departmentText stay null.
     */
    public ContactDetailActivity_Params() {
        this.deptId = -1;
        this.showChatBtn = false;
        this.fromPage = 0;
        this.showDeptBtn = false;
        this.nickName = "";
        this.realName = "";
        this.phoneNumber = "";
        this.emailAddress = "";
        this.isFromCard = false;
        this.isBusinessCardShown = false;
    }

    /**
     * Every field set at the top is read again below, so the values that end up in the object all
     * come from the stream.
     */
    protected ContactDetailActivity_Params(Parcel in) {
        boolean cardShown = true;
        this.deptId = -1;
        this.showChatBtn = false;
        this.fromPage = 0;
        this.showDeptBtn = false;
        this.nickName = "";
        this.realName = "";
        this.phoneNumber = "";
        this.emailAddress = "";
        this.isFromCard = false;
        this.isBusinessCardShown = false;
        this.conversationId = in.readLong();
        // Booleans are single bytes and any non-zero byte reads as true, so the 1 and 0 that
        // writeToParcel writes round-trip.
        this.isFriendOnly = in.readByte() != (byte) 0;
        this.searchTimestamp = in.readLong();
        this.searchType = in.readInt();
        this.deptId = in.readLong();
        this.showChatBtn = in.readByte() != (byte) 0;
        this.fromPage = in.readInt();
        this.showDeptBtn = in.readByte() != (byte) 0;
        // readString gives null for a string written as null, so a field that was null before
        // writing comes back null, not as the "" default.
        this.nickName = in.readString();
        this.realName = in.readString();
        this.phoneNumber = in.readString();
        this.emailAddress = in.readString();
        this.cardData = in.createByteArray();
        this.cardType = in.readInt();
        this.isFromCard = in.readByte() != (byte) 0;
        // BusinessCardItem's class loader is passed so its class can be found when reading, and a
        // null businessCard written by writeParcelable reads back as null.
        this.businessCard = (BusinessCardItem) in.readParcelable(BusinessCardItem.class.getClassLoader());
        // The final byte sets isBusinessCardShown: cardShown starts true and becomes false only on a zero
        // byte.
        if (in.readByte() == (byte) 0) {
            cardShown = false;
        }
        this.isBusinessCardShown = cardShown;
        this.showOperations = in.readByte() != (byte) 0;
        this.extraInfo = in.readString();
        this.positionText = in.readString();
        this.departmentText = in.readString();
        this.fromSelectPage = in.readByte() != (byte) 0;
        this.fromSearch = in.readByte() != (byte) 0;
        this.fromGroupChat = in.readByte() != (byte) 0;
        this.fromPersonalCard = in.readByte() != (byte) 0;
        this.sourceId = in.readLong();
        this.autoRefresh = in.readByte() != (byte) 0;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.conversationId);
        dest.writeByte((byte) (this.isFriendOnly ? 1 : 0));
        dest.writeLong(this.searchTimestamp);
        dest.writeInt(this.searchType);
        dest.writeLong(this.deptId);
        dest.writeByte((byte) (this.showChatBtn ? 1 : 0));
        dest.writeInt(this.fromPage);
        dest.writeByte((byte) (this.showDeptBtn ? 1 : 0));
        dest.writeString(this.nickName);
        dest.writeString(this.realName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.emailAddress);
        dest.writeByteArray(this.cardData);
        dest.writeInt(this.cardType);
        dest.writeByte((byte) (this.isFromCard ? 1 : 0));
        // The same flags this method received are passed on to the nested card's own
        // writeToParcel.
        dest.writeParcelable(this.businessCard, flags);
        dest.writeByte((byte) (this.isBusinessCardShown ? 1 : 0));
        dest.writeByte((byte) (this.showOperations ? 1 : 0));
        dest.writeString(this.extraInfo);
        dest.writeString(this.positionText);
        dest.writeString(this.departmentText);
        dest.writeByte((byte) (this.fromSelectPage ? 1 : 0));
        dest.writeByte((byte) (this.fromSearch ? 1 : 0));
        dest.writeByte((byte) (this.fromGroupChat ? 1 : 0));
        dest.writeByte((byte) (this.fromPersonalCard ? 1 : 0));
        dest.writeLong(this.sourceId);
        dest.writeByte((byte) (this.autoRefresh ? 1 : 0));
    }
}
