/*
 * Carries one item's id, numeric type, title and description between Android components as a
 * Parcelable. CREATOR rebuilds each item through the Parcel constructor, whose read order has to
 * mirror writeToParcel.
 */
package com.tencent.wework.login.api;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginMultiTerminalActivity_ItemData implements Parcelable {
    /**
     * The typed helpers back the generic createFromParcel and newArray overrides.
     */
    public static final Parcelable.Creator<LoginMultiTerminalActivity_ItemData> CREATOR = new Parcelable.Creator<LoginMultiTerminalActivity_ItemData>() {
        // The returned array's slots are all null until the caller fills them.
        public LoginMultiTerminalActivity_ItemData[] newItemDataArray(int size) {
            return new LoginMultiTerminalActivity_ItemData[size];
        }

        @Override
        public LoginMultiTerminalActivity_ItemData createFromParcel(Parcel in) {
            return createItemDataFromParcel(in);
        }

        public LoginMultiTerminalActivity_ItemData createItemDataFromParcel(Parcel in) {
            return new LoginMultiTerminalActivity_ItemData(in);
        }

        @Override
        public LoginMultiTerminalActivity_ItemData[] newArray(int size) {
            return newItemDataArray(size);
        }
    };
    public String itemId;
    public int itemType;
    public String mDesc;
    public String mTitle;

    /**
     * Zero declares no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves the three strings null and itemType 0.
     */
    public LoginMultiTerminalActivity_ItemData() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: itemId, itemType, mTitle, mDesc.
     * Changing the order on only one side mixes up the values.
     */
    public LoginMultiTerminalActivity_ItemData(Parcel in) {
        this.itemId = in.readString();
        this.itemType = in.readInt();
        this.mTitle = in.readString();
        this.mDesc = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString gives back null for it, so unset strings
        // survive the round trip.
        dest.writeString(this.itemId);
        dest.writeInt(this.itemType);
        dest.writeString(this.mTitle);
        dest.writeString(this.mDesc);
    }
}
