/*
 * Holds a map location as a Parcelable: latitude, longitude, name, address, zoom scale and info
 * URL. A new instance (0, 0, scale 1) passes isInvalid. writeToParcel and the Parcel constructor
 * move the six fields in one fixed order, so the two must always change together.
 */
package com.tencent.wework.msg.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowLocationActivity_OpenLocation implements Parcelable {
    public float latitude = 0;
    public float longitude = 0;
    public String name = "";
    public String address = "";
    /**
     * isInvalid accepts only scales from 1 to 28 inclusive. The default of 1 sits at the lowest
     * allowed value.
     */
    public int scale = 1;
    public String infoUrl = "";

    public ShowLocationActivity_OpenLocation() {
    }

    // Returns true when out of range; otherwise replaces null strings with "".
    public boolean isInvalid() {
        // The range check runs before the null checks. For example, latitude 91 returns true at
        // once and leaves a null name unchanged.
        if (latitude < -90
                || latitude > 90
                || longitude < -180
                || longitude > 180
                || scale < 1
                || scale > 28) {
            return true;
        }
        if (name == null) {
            name = "";
        }
        if (address == null) {
            address = "";
        }
        if (infoUrl == null) {
            infoUrl = "";
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(scale);
        dest.writeString(infoUrl);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The strings may come back null,
     * and isInvalid turns those into "" when the ranges pass.
     */
    protected ShowLocationActivity_OpenLocation(Parcel in) {
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
        this.name = in.readString();
        this.address = in.readString();
        this.scale = in.readInt();
        this.infoUrl = in.readString();
    }

    public static final Creator<ShowLocationActivity_OpenLocation> CREATOR = new Creator<ShowLocationActivity_OpenLocation>() {
        @Override
        public ShowLocationActivity_OpenLocation createFromParcel(Parcel in) {
            return new ShowLocationActivity_OpenLocation(in);
        }

        @Override
        public ShowLocationActivity_OpenLocation[] newArray(int size) {
            return new ShowLocationActivity_OpenLocation[size];
        }
    };
}
