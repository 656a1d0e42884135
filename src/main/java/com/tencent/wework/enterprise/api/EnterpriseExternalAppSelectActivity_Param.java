/*
 * Carries a single int mode between components as a Parcelable, written and read as one int.
 */
package com.tencent.wework.enterprise.api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseExternalAppSelectActivity_Param implements Parcelable {
    /**
     * New instances default to mode 1; a parceled copy takes whatever value was written, so the
     * default does not reapply after reading.
     */
    public int selectMode = 1;

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selectMode);
    }

    public EnterpriseExternalAppSelectActivity_Param() {
    }

    protected EnterpriseExternalAppSelectActivity_Param(Parcel in) {
        this.selectMode = in.readInt();
    }

    public static final Creator<EnterpriseExternalAppSelectActivity_Param> CREATOR = new Creator<EnterpriseExternalAppSelectActivity_Param>() {
        @Override
        public EnterpriseExternalAppSelectActivity_Param createFromParcel(Parcel source) {
            return new EnterpriseExternalAppSelectActivity_Param(source);
        }

        @Override
        public EnterpriseExternalAppSelectActivity_Param[] newArray(int size) {
            return new EnterpriseExternalAppSelectActivity_Param[size];
        }
    };
}
