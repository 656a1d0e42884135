package com.tencent.wework.clouddisk.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable arguments for the cloud disk fragment activity.
 */
public class CloudDiskFragmentActivity_Params implements Parcelable {
    public int fromPageType;
    public boolean readOnly;
    public String dirName;
    public String parentId;
    public String title;
    public String[] fileIds;
    public int viewType;
    /** The text of the confirm button of the pick dialog; empty keeps the default. */
    public String confirmText;

    /**
     * Reads must mirror writeToParcel, with readOnly first and fromPageType second, even though
     * the fields are declared the other way round. A mismatch shifts every later field.
     */
    protected CloudDiskFragmentActivity_Params(Parcel in) {
        // The boolean travels as one byte: 1 for true, 0 for false. Any nonzero byte reads as
        // true.
        readOnly = in.readByte() != 0;
        fromPageType = in.readInt();
        dirName = in.readString();
        parentId = in.readString();
        title = in.readString();
        // A null array written by writeStringArray comes back as null, not empty.
        fileIds = in.createStringArray();
        viewType = in.readInt();
        confirmText = in.readString();
    }

    public CloudDiskFragmentActivity_Params() {

    }

    public static final Creator<CloudDiskFragmentActivity_Params> CREATOR =
            new Creator<CloudDiskFragmentActivity_Params>() {
        @Override
        public CloudDiskFragmentActivity_Params createFromParcel(Parcel in) {
            return new CloudDiskFragmentActivity_Params(in);
        }

        @Override
        public CloudDiskFragmentActivity_Params[] newArray(int size) {
            return new CloudDiskFragmentActivity_Params[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (readOnly ? 1 : 0));
        dest.writeInt(fromPageType);
        dest.writeString(dirName);
        dest.writeString(parentId);
        dest.writeString(title);
        dest.writeStringArray(fileIds);
        dest.writeInt(viewType);
        dest.writeString(confirmText);
    }
}
