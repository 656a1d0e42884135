/*
 * Carries a cloud disk's used and total capacity and its owner's name to the capacity info
 * activity as a Parcelable. The parcel constructor, reached through CREATOR, reads the fields back
 * in exactly the order writeToParcel writes them: used, total, then owner name.
 */
package com.tencent.wework.clouddisk.api;

import android.os.Parcel;
import android.os.Parcelable;

public class CloudDiskCapacityInfoActivity_Param implements Parcelable {
    public long usedCapacity;
    public long totalCapacity;
    public String ownerName;

    public static final Parcelable.Creator<CloudDiskCapacityInfoActivity_Param>
            CREATOR = new Parcelable.Creator<CloudDiskCapacityInfoActivity_Param>() {
        @Override
        public CloudDiskCapacityInfoActivity_Param createFromParcel(Parcel in) { return new CloudDiskCapacityInfoActivity_Param(in); }
        @Override
        public CloudDiskCapacityInfoActivity_Param[] newArray(int size) {
            return new CloudDiskCapacityInfoActivity_Param[size];
        }
    };

    /**
     * Changing this read order without changing writeToParcel would put the total into
     * usedCapacity and misread the string.
     */
    protected CloudDiskCapacityInfoActivity_Param(Parcel in) {
        usedCapacity = in.readLong();
        totalCapacity = in.readLong();
        ownerName = in.readString();
    }

    public CloudDiskCapacityInfoActivity_Param() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(usedCapacity);
        dest.writeLong(totalCapacity);
        dest.writeString(ownerName);
    }
}
