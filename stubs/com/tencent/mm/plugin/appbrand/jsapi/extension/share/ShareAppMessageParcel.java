// Stand-in for com.tencent.mm.plugin.appbrand.jsapi.extension.share.ShareAppMessageParcel (the maker's WeChat mini-program SDK):
// what a mini-program shares as a message.
package com.tencent.mm.plugin.appbrand.jsapi.extension.share;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareAppMessageParcel implements Parcelable {
    private String mAppid;
    private String mTitle;
    private String mNickname;
    private String mIconPath;

    public ShareAppMessageParcel() {
    }

    protected ShareAppMessageParcel(Parcel in) {
        mAppid = in.readString();
        mTitle = in.readString();
        mNickname = in.readString();
        mIconPath = in.readString();
    }

    public String getAppid() {
        return mAppid;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getIconPath() {
        return mIconPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppid);
        dest.writeString(mTitle);
        dest.writeString(mNickname);
        dest.writeString(mIconPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareAppMessageParcel> CREATOR = new Creator<ShareAppMessageParcel>() {
        @Override
        public ShareAppMessageParcel createFromParcel(Parcel in) {
            return new ShareAppMessageParcel(in);
        }

        @Override
        public ShareAppMessageParcel[] newArray(int size) {
            return new ShareAppMessageParcel[size];
        }
    };
}
