/*
 * Carries a customer's name, a sequence, an id named mFwId, a source tag, a flag, and a
 * placeholder photo and gender to the customer detail screen through a Parcel. The four-argument
 * constructor fills only the name, the sequence, mFwId and the source tag. It leaves flagged and
 * isFemale false and photoUrl null until a caller sets them.
 */
package com.tencent.wework.contact.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ExternalCustomerServiceCustomerDetailActivity_Param implements Parcelable {

    public boolean flagged;

    public String mName;
    public long customerSeq;
    public long mFwId;
    public String sourceTag;
    /** Photo and gender shown until the customer's user is loaded. */
    public String photoUrl;
    public boolean isFemale;

    public ExternalCustomerServiceCustomerDetailActivity_Param() {
    }

    protected ExternalCustomerServiceCustomerDetailActivity_Param(Parcel parcel) {
        // Reading starts with sourceTag rather than mName, to match writeToParcel. The two must
        // stay in the same order, because the Parcel holds only positional values.
        sourceTag = parcel.readString();
        mName = parcel.readString();
        customerSeq = parcel.readLong();
        mFwId = parcel.readLong();
        flagged = parcel.readByte() != 0;
        photoUrl = parcel.readString();
        isFemale = parcel.readByte() != 0;
    }

    public ExternalCustomerServiceCustomerDetailActivity_Param(String mName, long customerSeq, long mFwId, String sourceTag) {
        this.mName = mName;
        this.customerSeq = customerSeq;
        this.mFwId = mFwId;
        this.sourceTag = sourceTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(sourceTag);
        dest.writeString(mName);
        dest.writeLong(customerSeq);
        dest.writeLong(mFwId);
        dest.writeByte((byte) (flagged ? 1 : 0));
        // Parcel.writeString accepts null, so a photoUrl left unset comes back as null on the
        // other side.
        dest.writeString(photoUrl);
        dest.writeByte((byte) (isFemale ? 1 : 0));
    }

    public static final Creator<ExternalCustomerServiceCustomerDetailActivity_Param> CREATOR = new Creator<ExternalCustomerServiceCustomerDetailActivity_Param>() {

        @Override
        public ExternalCustomerServiceCustomerDetailActivity_Param createFromParcel(Parcel source) {
            return new ExternalCustomerServiceCustomerDetailActivity_Param(source);
        }

        @Override
        public ExternalCustomerServiceCustomerDetailActivity_Param[] newArray(int size) {
            return new ExternalCustomerServiceCustomerDetailActivity_Param[size];
        }
    };
}
