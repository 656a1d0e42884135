/*
 * Passes one opaque byte array between components as a Parcelable.
 */
package com.tencent.wework.enterprise.api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseAppBrandListEditActivity_Params implements Parcelable {
    /**
     * Starts as an empty array rather than null, so an unchanged new instance writes and reads
     * back a zero-length array.
     */
    public byte[] dataBytes = new byte[0];

    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If dataBytes was set to null, writeByteArray stores length -1 and createByteArray reads
        // it back as null, not as the empty default.
        dest.writeByteArray(this.dataBytes);
    }

    public EnterpriseAppBrandListEditActivity_Params() {
    }

    protected EnterpriseAppBrandListEditActivity_Params(Parcel in) {
        this.dataBytes = in.createByteArray();
    }

    public static final Creator<EnterpriseAppBrandListEditActivity_Params> CREATOR = new Creator<EnterpriseAppBrandListEditActivity_Params>() {
        @Override
        public EnterpriseAppBrandListEditActivity_Params createFromParcel(Parcel source) {
            return new EnterpriseAppBrandListEditActivity_Params(source);
        }

        @Override
        public EnterpriseAppBrandListEditActivity_Params[] newArray(int size) {
            return new EnterpriseAppBrandListEditActivity_Params[size];
        }
    };
}
