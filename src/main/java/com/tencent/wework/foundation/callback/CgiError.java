/*
 * Describes a request failure as a type, a numeric code and a message, built through static
 * factories and passed on either as a Parcel or as a Bundle. The Parcel constructor and
 * writeToParcel share one field order. convertToBundle and parcelFromBundle share the string keys
 * "errtype", "errcode" and "errmsg".
 */
package com.tencent.wework.foundation.callback;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CgiError implements Parcelable {

    /**
     * 错误类型
     */
    public interface ErrType {
        int ErrType_UNSPECIFIED = 0; // 未指定错误
        int ErrType_SERVER = 1;      // 服务端错误
        int ErrType_LOCAL = 2;       // 本地错误
        int ErrType_EXCEPT = 3;      // 异常
    }

    /**
     * Holds one of the ErrType values; every factory sets it, and makeReturn sets it to
     * unspecified.
     */
    public int errtype = ErrType.ErrType_UNSPECIFIED;
    public int errcode = 0;
    public String errmsg = "";

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one order without the
     * other shifts every value.
     */
    protected CgiError(Parcel in) {
        errtype = in.readInt();
        errcode = in.readInt();
        errmsg = in.readString();
    }

    public CgiError() {
        errtype = ErrType.ErrType_UNSPECIFIED;
        errcode = 0;
        errmsg = "";
    }

    /**
     * errmsg keeps the empty string set by the default constructor, as it also does in localError.
     */
    public static CgiError serverError(int errcode) {
        CgiError error = new CgiError();
        error.errtype = ErrType.ErrType_SERVER;
        error.errcode = errcode;
        return error;
    }

    public static CgiError serverError(int errcode, String errmsg) {
        CgiError error = new CgiError();
        error.errtype = ErrType.ErrType_SERVER;
        error.errcode = errcode;
        error.errmsg = errmsg;
        return error;
    }

    public static CgiError makeReturn(int code, String msg) {
        CgiError error = new CgiError();
        error.errtype = ErrType.ErrType_UNSPECIFIED;
        error.errcode = code;
        error.errmsg = msg;
        return error;
    }

    public static CgiError localError(int errcode) {
        CgiError error = new CgiError();
        error.errtype = ErrType.ErrType_LOCAL;
        error.errcode = errcode;
        return error;
    }

    public static CgiError makeExcept(int errcode, String errmsg) {
        CgiError error = new CgiError();
        error.errtype = ErrType.ErrType_EXCEPT;
        error.errcode = errcode;
        error.errmsg = errmsg;
        return error;
    }

    public Bundle convertToBundle() {
        Bundle errBundle = new Bundle();
        errBundle.putInt("errtype", errtype);
        errBundle.putInt("errcode", errcode);
        errBundle.putString("errmsg", errmsg);
        return errBundle;
    }

    /**
     * Required by Parcelable so the framework can rebuild instances from a Parcel.
     */
    public static final Creator<CgiError> CREATOR = new Creator<CgiError>() {
        @Override
        public CgiError createFromParcel(Parcel in) {
            return new CgiError(in);
        }

        @Override
        public CgiError[] newArray(int size) {
            return new CgiError[size];
        }
    };

    public void parcelFromBundle(Bundle bundle) {
        // A null bundle leaves all three fields unchanged.
        if (bundle == null)
            return;

        // A missing key falls back to unspecified for errtype and to the current value for
        // errcode, but errmsg becomes null when its key is absent.
        errtype = bundle.getInt("errtype", ErrType.ErrType_UNSPECIFIED);
        errcode = bundle.getInt("errcode", errcode);
        errmsg = bundle.getString("errmsg");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errtype);
        dest.writeInt(errcode);
        dest.writeString(errmsg);
    }
}
