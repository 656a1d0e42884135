/*
 * Carries scanner launch options across a Parcel: a confirm flag, the originating page, a source
 * string, a scan type and a title. writeToParcel and the Parcel constructor must keep the same
 * field order, and CREATOR builds each instance through that constructor.
 */
package com.tencent.wework.login.api;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginScannerActivity_Params implements Parcelable {
    public static final Parcelable.Creator<LoginScannerActivity_Params> CREATOR = new Parcelable.Creator<LoginScannerActivity_Params>() {
        public LoginScannerActivity_Params[] newParamsArray(int size) {
            return new LoginScannerActivity_Params[size];
        }

        @Override
        public LoginScannerActivity_Params createFromParcel(Parcel in) {
            return createParamsFromParcel(in);
        }

        public LoginScannerActivity_Params createParamsFromParcel(Parcel in) {
            return new LoginScannerActivity_Params(in);
        }

        @Override
        public LoginScannerActivity_Params[] newArray(int size) {
            return newParamsArray(size);
        }
    };
    public boolean needConfirm = false;
    public int fromPage = 1;
    public String source = "";
    public int scanType = 3;
    /** The scanner screen's title; null keeps its own. */
    public String title = null;

    public int describeContents() {
        return 0;
    }

    public LoginScannerActivity_Params() {
    }

    protected LoginScannerActivity_Params(Parcel in) {
        // needConfirm starts true and is cleared only when the byte read is zero, so any nonzero
        // byte reads as true.
        boolean needConfirm = true;
        // These defaults are set again before reading, but each one is then overwritten from the
        // parcel.
        this.needConfirm = false;
        this.fromPage = 1;
        this.source = "";
        this.scanType = 3;
        if (in.readByte() == (byte) 0) {
            needConfirm = false;
        }
        this.needConfirm = needConfirm;
        this.fromPage = in.readInt();
        // readString gives null if null was written, so source can end up null instead of its
        // empty default.
        this.source = in.readString();
        this.scanType = in.readInt();
        this.title = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as a single byte, 1 or 0, to match the zero test in the
        // constructor.
        dest.writeByte((byte) (this.needConfirm ? 1 : 0));
        dest.writeInt(this.fromPage);
        dest.writeString(this.source);
        dest.writeInt(this.scanType);
        dest.writeString(this.title);
    }
}
