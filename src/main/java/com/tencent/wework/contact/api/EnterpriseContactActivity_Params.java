/*
 * Carries the mode, the scene, the multi-select flag, and the contact list type and sub-type for
 * the enterprise contact screen through a Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order, because values are read back by position only.
 */
package com.tencent.wework.contact.api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseContactActivity_Params implements Parcelable {

    public int mode = 0;
    public int scene = 0;
    public boolean multiSelect = false;
    /** Which contact list the screen shows, and which part of it. */
    public int contactListType = 0;
    /**
     * Like the other ints, this defaults to 0 when the no-argument constructor is used.
     */
    public int contactListSubType = 0;

    public EnterpriseContactActivity_Params() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(this.mode);
        dest.writeInt(this.scene);
        // The boolean travels as one byte, 1 or 0. It is read back as true for any non-zero byte.
        dest.writeByte((byte) (this.multiSelect ? 1 : 0));
        dest.writeInt(this.contactListType);
        dest.writeInt(this.contactListSubType);
    }

    protected EnterpriseContactActivity_Params(Parcel parcel) {
        this.mode = parcel.readInt();
        this.scene = parcel.readInt();
        this.multiSelect = parcel.readByte() != 0;
        this.contactListType = parcel.readInt();
        this.contactListSubType = parcel.readInt();
    }

    public static final Creator<EnterpriseContactActivity_Params> CREATOR = new Creator<EnterpriseContactActivity_Params>() {

        @Override
        public EnterpriseContactActivity_Params createFromParcel(Parcel source) {
            return new EnterpriseContactActivity_Params(source);
        }

        @Override
        public EnterpriseContactActivity_Params[] newArray(int size) {
            return new EnterpriseContactActivity_Params[size];
        }
    };
}
