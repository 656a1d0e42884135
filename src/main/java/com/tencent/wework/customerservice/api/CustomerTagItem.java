/*
 * Carries one customer label's fields across process or component boundaries through Android's
 * Parcel mechanism. The Parcel constructor and writeToParcel must stay in lockstep: all fourteen
 * fields (longs, ints and two strings) go in the same order, because a parcel stores no field
 * names.
 */
package com.tencent.wework.customerservice.api;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerTagItem implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild items. newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<CustomerTagItem> CREATOR = new Parcelable.Creator<CustomerTagItem>() {
        @Override
        public CustomerTagItem createFromParcel(Parcel source) {
            return new CustomerTagItem(source);
        }

        @Override
        public CustomerTagItem[] newArray(int size) {
            return new CustomerTagItem[size];
        }
    };
    public long createTime;
    public long groupId;
    public long id;
    public int matchMode;
    public int matchType;
    public String mTagName;
    public long order;
    public int selectType;
    public String tagKey;
    public int groupType;
    public long corpOrVid;
    public int businessType;
    /** The label's kind: 1 a corp label, 2 a personal (vid) label. */
    public int dataType;
    /** Non-zero once the label was deleted. */
    public int bDeleted;

    public CustomerTagItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must be added at
     * the same position in both methods, or every later value is misread, for example a long taken
     * from two ints.
     */
    protected CustomerTagItem(Parcel parcel) {
        groupId = parcel.readLong();
        groupType = parcel.readInt();
        createTime = parcel.readLong();
        matchType = parcel.readInt();
        matchMode = parcel.readInt();
        tagKey = parcel.readString();
        mTagName = parcel.readString();
        id = parcel.readLong();
        selectType = parcel.readInt();
        order = parcel.readLong();
        corpOrVid = parcel.readLong();
        businessType = parcel.readInt();
        dataType = parcel.readInt();
        bDeleted = parcel.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(groupId);
        parcel.writeInt(groupType);
        parcel.writeLong(createTime);
        parcel.writeInt(matchType);
        parcel.writeInt(matchMode);
        parcel.writeString(tagKey);
        parcel.writeString(mTagName);
        parcel.writeLong(id);
        parcel.writeInt(selectType);
        parcel.writeLong(order);
        parcel.writeLong(corpOrVid);
        parcel.writeInt(businessType);
        parcel.writeInt(dataType);
        parcel.writeInt(bDeleted);
    }
}
