/*
 * Carries one long and one flag as a Parcelable, written as a long followed by a single byte.
 */
package com.tencent.wework.enterprise.api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseAppBrandListActivity_Params implements Parcelable {
    public long mExternalVid = 0;
    public boolean selected = false;


    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mExternalVid);
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    public EnterpriseAppBrandListActivity_Params() {
    }

    /**
     * The byte is decoded as nonzero meaning true, matching the 1 or 0 written by writeToParcel;
     * for example a stored 1 sets selected to true, while an untouched new instance round-trips as
     * 0 and false.
     */
    protected EnterpriseAppBrandListActivity_Params(Parcel in) {
        boolean isSelected = false;
        this.mExternalVid = in.readLong();
        if (in.readByte() != (byte) 0) {
            isSelected = true;
        }
        this.selected = isSelected;
    }

    public static final Creator<EnterpriseAppBrandListActivity_Params> CREATOR = new Creator<EnterpriseAppBrandListActivity_Params>() {
        @Override
        public EnterpriseAppBrandListActivity_Params createFromParcel(Parcel source) {
            return new EnterpriseAppBrandListActivity_Params(source);
        }

        @Override
        public EnterpriseAppBrandListActivity_Params[] newArray(int size) {
            return new EnterpriseAppBrandListActivity_Params[size];
        }
    };
}
