/*
 * Wraps a native teacher entry held through a long handle, with subject, integer type and User
 * info each read or set by passing the handle to a native method. Instances come from
 * NewTeacherItem or from a parcel that carries only a handle obtained from nativeCopy. A zero
 * handle is logged and reported but kept.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.foundation.common.StdNativeHandleHolder;

import unnamed.Logger;

public class TeacherItem extends StdNativeHandleHolder implements Parcelable {

    private TeacherItem(long handle) {
        init(handle);
    }

    /**
     * Rebuilds an item from the handle that writeToParcel stored.
     */
    public static final Parcelable.Creator<TeacherItem> CREATOR = new Parcelable.Creator<TeacherItem>() {
        @Override
        public TeacherItem createFromParcel(Parcel source) {
            return new TeacherItem(source);
        }

        @Override
        public TeacherItem[] newArray(int size) {
            return new TeacherItem[size];
        }
    };

    protected TeacherItem(Parcel source) {
        long handle = source.readLong();
        Logger.log("TeacherItem", new Object[]{"TeacherItem Parcel handle =",
                handle});
        init(handle);
    }

    /**
     * Casts the inherited NewObject result; any other returned type throws ClassCastException.
     */
    public static TeacherItem NewTeacherItem() {
        return (TeacherItem) NewObject(2);
    }

    private void init(long handle) {
        if (handle == 0L) {
            Logger.e("TeacherItem", new Object[]{"handle = 0"});
            Logger.reportError("TeacherItem invalid handle", "");
        }
        this.mNativeHandle = handle;
    }

    private native long nativeCopy(long paramLong);

    private native String nativeGetSubject(long paramLong);

    private native int nativeGetType(long paramLong);

    private native User nativeGetUserInfo(long paramLong);

    private native void nativeSetSubject(long paramLong, String paramString);

    private native void nativeSetType(long paramLong, int paramInt);

    private native void nativeSetUserInfo(long paramLong, User paramUser);

    public int describeContents() {
        return 0;
    }

    /**
     * When the object is collected, an unreleased handle goes to the inherited Free(2) and is then
     * cleared here.
     */
    @Override
    protected void finalize() {
        if (this.mNativeHandle != 0L) {
            Logger.log("TeacherItem", new Object[]{"TeacherItem finalize handle =",
                    this.mNativeHandle});
            Free(2);
            this.mNativeHandle = 0L;
        }
    }

    public String getSubject() {
        return nativeGetSubject(this.mNativeHandle);
    }

    public int getType() {
        return nativeGetType(this.mNativeHandle);
    }

    public User getUserInfo() {
        return nativeGetUserInfo(this.mNativeHandle);
    }

    public void setSubject(String subject) {
        nativeSetSubject(this.mNativeHandle, subject);
    }

    public void setType(int type) {
        nativeSetType(this.mNativeHandle, type);
    }

    /**
     * The User object itself is passed to native code, not bytes.
     */
    public void setUserInfo(User userInfo) {
        nativeSetUserInfo(this.mNativeHandle, userInfo);
    }

    /**
     * Parcels the nativeCopy handle, not mNativeHandle.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nativeCopy(this.mNativeHandle));
    }
}
