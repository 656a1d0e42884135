/*
 * Carries one corporate tag group across process or component boundaries as a Parcelable: its ids,
 * times, counters, status, version, tag list and two free-form strings. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor reads them back in exactly that order.
 * CREATOR is the entry point the framework calls to rebuild single instances and arrays.
 */
package com.tencent.wework.customerservice.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CustomerCorpTagGroupItem implements Parcelable {

    public long groupId;
    public long createTime;
    public String name;
    public int sortOrder;
    public long updateTime;
    public int tagCount;
    public int groupType;
    public ArrayList<CustomerTagItem> tagList;
    public int status;
    public long version;
    public String mGroupKey;
    public String mExtraInfo;

    public CustomerCorpTagGroupItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.groupId);
        dest.writeLong(this.createTime);
        dest.writeString(this.name);
        dest.writeInt(this.sortOrder);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.tagCount);
        dest.writeInt(this.groupType);
        // The tag list is written as a typed list, so each CustomerTagItem must itself be
        // Parcelable. A null list is read back as null by createTypedArrayList, not as an empty
        // list.
        dest.writeTypedList(this.tagList);
        dest.writeInt(this.status);
        dest.writeLong(this.version);
        dest.writeString(this.mGroupKey);
        dest.writeString(this.mExtraInfo);
    }

    /**
     * Any change to the field order in writeToParcel must be mirrored here. Parcel data carries no
     * field names, so a mismatch silently shifts every later value.
     */
    protected CustomerCorpTagGroupItem(Parcel in) {
        this.groupId = in.readLong();
        this.createTime = in.readLong();
        this.name = in.readString();
        this.sortOrder = in.readInt();
        this.updateTime = in.readLong();
        this.tagCount = in.readInt();
        this.groupType = in.readInt();
        this.tagList = in.createTypedArrayList(CustomerTagItem.CREATOR);
        this.status = in.readInt();
        this.version = in.readLong();
        this.mGroupKey = in.readString();
        this.mExtraInfo = in.readString();
    }

    public static final Creator<CustomerCorpTagGroupItem> CREATOR = new Creator<CustomerCorpTagGroupItem>() {
        @Override
        public CustomerCorpTagGroupItem createFromParcel(Parcel source) {
            return new CustomerCorpTagGroupItem(source);
        }

        @Override
        public CustomerCorpTagGroupItem[] newArray(int size) {
            return new CustomerCorpTagGroupItem[size];
        }
    };
}
