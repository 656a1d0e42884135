/*
 * Carries two selection options, whether picking is enabled and an integer mode, across Android
 * Parcel boundaries. The Parcel constructor and writeToParcel must keep the same field order: the
 * boolean as one byte, then the int.
 */
package com.tencent.wework.contact.choose;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectParams implements Parcelable {
    /**
     * 选人是否生效，默认生效
     */
    public boolean selectEnabled = true;

    /**
     * 选人的模式
     */
    public int selectMode = 0;

    public SelectParams() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and any nonzero byte restores
     * selectEnabled as true.
     */
    protected SelectParams(Parcel in) {
        selectEnabled = in.readByte() != 0;
        selectMode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (selectEnabled ? 1 : 0));
        dest.writeInt(selectMode);
    }

    public static final Creator<SelectParams> CREATOR = new Creator<SelectParams>() {
        @Override
        public SelectParams createFromParcel(Parcel in) {
            return new SelectParams(in);
        }

        @Override
        public SelectParams[] newArray(int size) {
            return new SelectParams[size];
        }
    };
}
