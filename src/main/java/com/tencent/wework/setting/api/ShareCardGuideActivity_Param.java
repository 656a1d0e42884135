/*
 * Holds one int, fromType, and moves it through an Android Parcel: writeToParcel writes it and
 * CREATOR rebuilds it via the Parcel constructor.
 */
package com.tencent.wework.setting.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareCardGuideActivity_Param implements Parcelable {
    public static final Parcelable.Creator<ShareCardGuideActivity_Param> CREATOR = new Parcelable.Creator<ShareCardGuideActivity_Param>() {
        @Override
        public ShareCardGuideActivity_Param createFromParcel(Parcel parcel) {
            return new ShareCardGuideActivity_Param(parcel);
        }

        @Override
        public ShareCardGuideActivity_Param[] newArray(int size) {
            return new ShareCardGuideActivity_Param[size];
        }
    };

    /**
     * Stays 0 unless a caller sets it, or it is read back from a parcel.
     */
    public int fromType = 0;

    public ShareCardGuideActivity_Param() {
    }

    protected ShareCardGuideActivity_Param(Parcel parcel) {
        // The read order must match writeToParcel; with a single int, any added field must be
        // written and read in the same position.
        fromType = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents carry no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fromType);
    }
}
