/*
 * Parcelable bundle of options for an app-selection screen: title, subtitle, an int filter type,
 * and a file name, path and extension. writeToParcel and the Parcel constructor must use the same
 * field order and types, because a Parcel carries no field names.
 */
package com.tencent.wework.setting.api;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterpriseAppSelectActivity_Params implements Parcelable {
    /**
     * Strings start empty rather than null, but a parcel round trip keeps whatever was written,
     * including null.
     */
    public String title = "";
    public int filterType = 0;
    public String subtitle = "";
    public String fileName = "";
    public String filePath = "";
    public String fileExt = "";

    public EnterpriseAppSelectActivity_Params() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, filterType, subtitle, fileName,
     * filePath, fileExt.
     */
    protected EnterpriseAppSelectActivity_Params(Parcel in) {
        title = in.readString();
        filterType = in.readInt();
        subtitle = in.readString();
        fileName = in.readString();
        filePath = in.readString();
        fileExt = in.readString();
    }

    public static final Creator<EnterpriseAppSelectActivity_Params> CREATOR = new Creator<EnterpriseAppSelectActivity_Params>() {
        @Override
        public EnterpriseAppSelectActivity_Params createFromParcel(Parcel in) {
            return new EnterpriseAppSelectActivity_Params(in);
        }

        @Override
        public EnterpriseAppSelectActivity_Params[] newArray(int size) {
            return new EnterpriseAppSelectActivity_Params[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(filterType);
        dest.writeString(subtitle);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(fileExt);
    }
}
