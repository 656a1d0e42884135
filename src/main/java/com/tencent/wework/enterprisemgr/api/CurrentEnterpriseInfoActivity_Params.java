/*
 * Carries two launch values, fromPage and enabled, across an Android Parcel so they can travel
 * inside an Intent or Bundle. writeToParcel writes an int and then a byte. The Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in that same order, so the two methods
 * must change together.
 */
package com.tencent.wework.enterprisemgr.api;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentEnterpriseInfoActivity_Params
        implements Parcelable {
    public static final Parcelable.Creator<CurrentEnterpriseInfoActivity_Params> CREATOR =
            new Parcelable.Creator<CurrentEnterpriseInfoActivity_Params>() {
                @Override
                public CurrentEnterpriseInfoActivity_Params[] newArray(int size) {
                    return createArray(size);
                }

                @Override
                public CurrentEnterpriseInfoActivity_Params createFromParcel(Parcel source) {
                    return fromParcel(source);
                }

                public CurrentEnterpriseInfoActivity_Params fromParcel(Parcel source) {
                    return new CurrentEnterpriseInfoActivity_Params(source);
                }

                public CurrentEnterpriseInfoActivity_Params[] createArray(int size) {
                    return new CurrentEnterpriseInfoActivity_Params[size];
                }
            };

    public CurrentEnterpriseInfoActivity_Params() {
        fromPage = 0;
        enabled = false;
    }

    /**
     * Defaults are set first and then replaced by what the Parcel holds; any nonzero byte reads as
     * true.
     */
    protected CurrentEnterpriseInfoActivity_Params(Parcel in) {
        fromPage = 0;
        enabled = false;
        fromPage = in.readInt();
        enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fromPage);
        // A boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public int fromPage;
    public boolean enabled;

}
