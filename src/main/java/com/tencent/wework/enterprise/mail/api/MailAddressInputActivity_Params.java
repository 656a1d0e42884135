/*
 * Carries the settings for the mail address input screen across an Intent as a Parcelable. The
 * public fields have defaults, so a caller sets only the ones it needs. The parcel constructor
 * reads the fields back in the same order that writeToParcel writes them.
 */
package com.tencent.wework.enterprise.mail.api;

import android.os.Parcel;
import android.os.Parcelable;

public class MailAddressInputActivity_Params implements android.os.Parcelable {
    public String title = "";

    public String subTitle = "";

    public String hint = "";

    public String defaultText = "";

    public int inputType = 0;

    /**
     * When the caller does not set maxCount, it defaults to 50.
     */
    public int maxCount = 50;

    public MailAddressInputActivity_Params() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is four strings and then two ints. Reordering these calls without changing
     * the constructor to match would mix up the values on read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(subTitle);
        parcel.writeString(hint);
        parcel.writeString(defaultText);
        parcel.writeInt(inputType);
        parcel.writeInt(maxCount);
    }

    /**
     * readString returns null for a field that was written as null, so the "" defaults do not
     * survive a parcel round trip.
     */
    protected MailAddressInputActivity_Params(Parcel parcel) {
        title = parcel.readString();
        subTitle = parcel.readString();
        hint = parcel.readString();
        defaultText = parcel.readString();
        inputType = parcel.readInt();
        maxCount = parcel.readInt();
    }

    /**
     * Android's Parcelable contract requires this public static CREATOR field. Each override
     * simply calls the helper method below it.
     */
    public final static Creator<MailAddressInputActivity_Params> CREATOR = new Creator<MailAddressInputActivity_Params>() {
        @Override
        public MailAddressInputActivity_Params createFromParcel(Parcel parcel) {
            return createParamsFromParcel(parcel);
        }

        public MailAddressInputActivity_Params createParamsFromParcel(Parcel parcel) {
            return new MailAddressInputActivity_Params(parcel);
        }

        @Override
        public MailAddressInputActivity_Params[] newArray(int size) {
            return newParamsArray(size);
        }

        public MailAddressInputActivity_Params[] newParamsArray(int size) {
            return new MailAddressInputActivity_Params[size];
        }
    };
}
