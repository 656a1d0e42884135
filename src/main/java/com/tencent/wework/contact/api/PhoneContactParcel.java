/*
 * Carries a phone contact across an Android Parcel and also serves as an IPhoneContact itself. One
 * constructor copies every field from another IPhoneContact. The parcel path writes and restores
 * only source, contact id, phone, display name, head URL and last-modified time, in that order.
 */
package com.tencent.wework.contact.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.IPhoneContact;
import unnamed.StringUtil;

public class PhoneContactParcel implements Parcelable, IPhoneContact {
    private int source;
    private long mContactId;
    private long extraId;
    private String phone;
    private String nickname;
    private String mDisplayName;
    private String headUrl;
    private String lastName;
    private String alias;
    private List<String> tags;
    private long lastModified;

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getDisplayName() {
        // Falls back to the phone number when no display name is set. For example, a null or empty
        // name with phone "123" returns "123".
        return StringUtil.isEmpty(mDisplayName) ? phone : mDisplayName;
    }

    @Override
    public String getHeadUrl() {
        return headUrl;
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public String getSubtitle() {
        return phone;
    }

    @Override
    public long getContactId() {
        return mContactId;
    }

    @Override
    public long getExtraId() {
        return extraId;
    }

    @Override
    public boolean hasPhone() {
        // Only a null phone counts as missing, so an empty string still returns true.
        return phone != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Takes a snapshot of every getter on the source contact, including alias, last name and tags,
     * which the parcel path does not carry.
     */
    public PhoneContactParcel(IPhoneContact phoneContact) {
        mDisplayName = phoneContact.getDisplayName();
        phone = phoneContact.getPhone();
        nickname = phoneContact.getNickname();
        headUrl = phoneContact.getHeadUrl();
        source = phoneContact.getSource();
        mContactId = phoneContact.getContactId();
        extraId = phoneContact.getExtraId();

        alias = phoneContact.getAlias();
        lastName = phoneContact.getLastName();
        tags = phoneContact.getTags();
        lastModified = phoneContact.getLastModified();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Nickname, extra id, alias, last
     * name and tags are not in the parcel, so they stay null or zero after unparceling.
     */
    public PhoneContactParcel(Parcel in) {
        source = in.readInt();
        mContactId = in.readLong();
        phone = in.readString();
        mDisplayName = in.readString();
        headUrl = in.readString();
        lastModified = in.readLong();
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public long getLastModified() {
        return lastModified;
    }

    /**
     * Any field added or reordered here must be matched in the Parcel constructor, or later reads
     * take the wrong values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(source);
        parcel.writeLong(mContactId);
        parcel.writeString(phone);
        parcel.writeString(mDisplayName);
        parcel.writeString(headUrl);
        parcel.writeLong(lastModified);

    }

    public static final Creator<PhoneContactParcel> CREATOR = new Creator<PhoneContactParcel>() {
        @Override
        public PhoneContactParcel createFromParcel(Parcel in) {
            return new PhoneContactParcel(in);
        }

        @Override
        public PhoneContactParcel[] newArray(int size) {
            return new PhoneContactParcel[size];
        }
    };
}
