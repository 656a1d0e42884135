/*
 * A Parcelable key describing a resource to load: its type, a default resource id, a path, a
 * value, a size, and an AES key string with six encryption and file key byte arrays. Strings and
 * byte arrays start empty, except mPath, which starts null. writeToParcel and the Parcel
 * constructor move every field in one fixed order.
 */
package com.tencent.wework.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceBaseKey implements Parcelable {
    public int mResourceType;

    public int mDefaultResId;
    public String mPath;

    public String mValue = "";

    public long mSize;

    public String mAesKey = "";
    public byte[] mEncryptKey = new byte[0]; // 密文key
    public byte[] mRandomKey = new byte[0];
    public byte[] mSessionId = new byte[0];

    public byte[] mHashKey = new byte[0];
    public byte[] mIvKey = new byte[0];
    /** The file key of a Wechat picture, for loading it. */
    public byte[] fileKey = new byte[0];

    public ResourceBaseKey() {
    }

    /**
     * The read order must match writeToParcel exactly (int, int, string, string, long, string,
     * then six byte arrays); a field added to one side needs the same slot on the other.
     */
    protected ResourceBaseKey(Parcel in) {
        mResourceType = in.readInt();
        mDefaultResId = in.readInt();
        mPath = in.readString();
        // readString returns null when null was written, so the "" default does not survive a
        // round trip of a null value.
        mValue = in.readString();
        mSize = in.readLong();
        mAesKey = in.readString();
        // createByteArray returns null for an array written as null, so these fields can be null
        // after unparcelling.
        this.mEncryptKey = in.createByteArray();
        this.mRandomKey = in.createByteArray();
        this.mSessionId = in.createByteArray();
        this.mHashKey = in.createByteArray();
        this.mIvKey = in.createByteArray();
        this.fileKey = in.createByteArray();
    }

    public static final Creator<ResourceBaseKey> CREATOR = new Creator<ResourceBaseKey>() {
        @Override
        public ResourceBaseKey createFromParcel(Parcel in) {
            return new ResourceBaseKey(in);
        }

        @Override
        public ResourceBaseKey[] newArray(int size) {
            return new ResourceBaseKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract the Parcel constructor reads back; a field added here must
     * be read in the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mResourceType);
        dest.writeInt(mDefaultResId);
        dest.writeString(mPath);
        dest.writeString(mValue);
        dest.writeLong(mSize);
        dest.writeString(mAesKey);
        dest.writeByteArray(mEncryptKey);
        dest.writeByteArray(mRandomKey);
        dest.writeByteArray(mSessionId);
        dest.writeByteArray(mHashKey);
        dest.writeByteArray(mIvKey);
        dest.writeByteArray(fileKey);
    }
}
