/*
 * Carries the options for a contact verification request between Android components as a
 * Parcelable. writeToParcel writes the two flags as single bytes, then the four ints, then the
 * message string. The Parcel constructor reads them back in that same order, so the two must
 * always be changed together. The no-argument constructor leaves every field at its default, with
 * the message taken from a string resource.
 */
package com.tencent.wework.friends.api;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ResourceUtil;

public class WechatContactSendVerifyActivity_Params implements Parcelable {
    public boolean needVerify = false;
    public boolean needGreeting = false;
    public int friendType = 0;

    public int sourceType = 0;
    public int recommendReason = 0;
    public int fromPage = 0;
    /**
     * Resolved each time an object is built; the Parcel constructor then overwrites it with
     * whatever was written, including null.
     */
    public String verifyMessage = ResourceUtil.getString(2131827323);

    public WechatContactSendVerifyActivity_Params() {
    }

    protected WechatContactSendVerifyActivity_Params(Parcel parcel) {
        // A nonzero byte means true, matching the 1 or 0 written by writeToParcel; each read must
        // match the write at the same position.
        this.needVerify = (parcel.readByte() != 0);
        this.needGreeting = (parcel.readByte() != 0);
        this.friendType = parcel.readInt();
        this.sourceType = parcel.readInt();
        this.recommendReason = parcel.readInt();
        this.fromPage = parcel.readInt();
        this.verifyMessage = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.needVerify ? 1 : 0));
        dest.writeByte((byte) (this.needGreeting ? 1 : 0));
        dest.writeInt(this.friendType);
        dest.writeInt(this.sourceType);
        dest.writeInt(this.recommendReason);
        dest.writeInt(this.fromPage);
        dest.writeString(this.verifyMessage);
    }

    public static final Parcelable.Creator<WechatContactSendVerifyActivity_Params> CREATOR = new Parcelable.Creator<WechatContactSendVerifyActivity_Params>() {
        public WechatContactSendVerifyActivity_Params createTyped(Parcel parcel) {
            return new WechatContactSendVerifyActivity_Params(parcel);
        }

        public WechatContactSendVerifyActivity_Params[] newArrayTyped(int size) {
            return new WechatContactSendVerifyActivity_Params[size];
        }

        // Delegates to the typed helper above, as newArray does for arrays.
        @Override
        public WechatContactSendVerifyActivity_Params createFromParcel(Parcel parcel) {
            return createTyped(parcel);
        }

        @Override
        public WechatContactSendVerifyActivity_Params[] newArray(int size) {
            return newArrayTyped(size);
        }
    };
}
