/*
 * Parcelable description of an external app to pick: app id, path, icon URL and display name,
 * written and read as four strings in the same order.
 */
package com.tencent.wework.setting.api;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"ParcelCreator"})
public class ExternalAppSelectItem implements Parcelable {
    public String appId;
    public String path;
    public String iconUrl;
    public String name;

    public ExternalAppSelectItem() {
    }

    // The order must match writeToParcel (appId, path, iconUrl, name); a new field has to be added
    // at the same position in both.
    protected ExternalAppSelectItem(Parcel in) {
        appId = in.readString();
        path = in.readString();
        iconUrl = in.readString();
        name = in.readString();
    }

    public static final Creator<ExternalAppSelectItem> CREATOR = new Creator<ExternalAppSelectItem>() {
        @Override
        public ExternalAppSelectItem createFromParcel(Parcel in) {
            return new ExternalAppSelectItem(in);
        }

        @Override
        public ExternalAppSelectItem[] newArray(int size) {
            return new ExternalAppSelectItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(path);
        dest.writeString(iconUrl);
        dest.writeString(name);
    }
}
