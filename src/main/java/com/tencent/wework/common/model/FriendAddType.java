/*
 * A Parcelable record of how a friend was added: an add type, a source type, a flag and a
 * timestamp. Three constructors fill different subsets and leave the rest at zero. writeToParcel
 * and the Parcel constructor carry these four fields in one fixed order, while cardSourceVid lives
 * only in memory.
 */
package com.tencent.wework.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringUtil;

public class FriendAddType implements Parcelable {
    public int mType;
    public long mTimestamp;
    public int mSourceType;
    public int mFlag;
    /** The vid of the card the friend was added from (add type 101); not parcelled. */
    public long cardSourceVid;
    
    public FriendAddType(int type, int sourceType, int flag, long timestamp) {
        this(type, sourceType, flag);
        mSourceType = sourceType;
        // Only this constructor sets a timestamp; the others leave it 0.
        mTimestamp = timestamp;
    }
    
    public FriendAddType(int type, int sourceType, int flag) {
        mType = type;
        mSourceType = sourceType;
        mFlag = flag;
    }
    
    /**
     * Uses one value for both codes and leaves the flag and timestamp at 0: new FriendAddType(5)
     * gives mType 5 and mSourceType 5.
     */
    public FriendAddType(int sourceType) {
        mType = sourceType;
        mSourceType = sourceType;
    }
    
    public static final Creator<FriendAddType> CREATOR = new Creator<FriendAddType>() {
        @Override
        public FriendAddType createFromParcel(Parcel in) {
            return new FriendAddType(in);
        }

        @Override
        public FriendAddType[] newArray(int size) {
            return new FriendAddType[size];
        }
    };

    /**
     * The read order (int, long, int, int) must match writeToParcel, or the fields are read
     * shifted.
     */
    protected FriendAddType(Parcel in) {
        mType = in.readInt();
        mTimestamp = in.readLong();
        mSourceType = in.readInt();
        mFlag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Prints only the type and source type; the flag and timestamp are left out.
     */
    public String toString(){
        return StringUtil.formatPairs(
            "mType" , mType,
            "mSourceType" , mSourceType
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeLong(mTimestamp);
        dest.writeInt(mSourceType);
        dest.writeInt(mFlag);
    }
}
