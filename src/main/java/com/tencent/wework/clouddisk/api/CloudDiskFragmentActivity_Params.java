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
    /** The file extensions the picker accepts, separated by "/" ("png/jpg"). */
    public String fileTypes;
    /** Extensions shown but not selectable ("mp4"). */
    public String[] disabledTypes;
    /** How many files can be picked at most (0: no limit). */
    public int maxCount;
    /** More than one file can be picked. */
    public boolean multiSelect;
    /** The largest file, in bytes, that can be picked (0: no limit). */
    public int maxFileSize;
    /** Shown when a picked file is over maxFileSize. */
    public String sizeLimitTips;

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
        fileTypes = in.readString();
        disabledTypes = in.createStringArray();
        maxCount = in.readInt();
        multiSelect = in.readByte() != 0;
        maxFileSize = in.readInt();
        sizeLimitTips = in.readString();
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
        dest.writeString(fileTypes);
        dest.writeStringArray(disabledTypes);
        dest.writeInt(maxCount);
        dest.writeByte((byte) (multiSelect ? 1 : 0));
        dest.writeInt(maxFileSize);
        dest.writeString(sizeLimitTips);
    }
}
