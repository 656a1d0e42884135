/*
 * Holds two booleans, flagA and flagB, and moves them through a Parcel as two bytes, flagA first.
 * The Parcel constructor reads them in that same order, and EnterprisePreAuthActivity_Param nests
 * an instance of this class inside its own parcel.
 */
package com.tencent.wework.enterprisemgr.api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseSelectAuthActivity_Param implements Parcelable {
    public EnterpriseSelectAuthActivity_Param() {
        flagA = false;
        flagB = false;
    }

    /**
     * Both flags start false and are then replaced by the bytes read, where any nonzero byte means
     * true.
     */
    protected EnterpriseSelectAuthActivity_Param(Parcel in) {
        flagA = false;
        flagB = false;
        flagA = in.readByte() != 0;
        flagB = in.readByte() != 0;
    }

    public static final Creator<EnterpriseSelectAuthActivity_Param> CREATOR = new Creator<EnterpriseSelectAuthActivity_Param>() {
        @Override
        public EnterpriseSelectAuthActivity_Param[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public EnterpriseSelectAuthActivity_Param createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        public EnterpriseSelectAuthActivity_Param fromParcel(Parcel source) {
            return new EnterpriseSelectAuthActivity_Param(source);
        }

        public EnterpriseSelectAuthActivity_Param[] createArray(int size) {
            return new EnterpriseSelectAuthActivity_Param[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, one byte per flag.
        dest.writeByte((byte) (this.flagA ? 1 : 0));
        dest.writeByte((byte) (flagB ? 1 : 0));
    }

    public boolean flagA;
    public boolean flagB;

}
