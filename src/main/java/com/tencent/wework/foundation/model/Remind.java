/*
 * Wraps a native reminder handle that can travel through an Android Parcel and exposes its data as
 * a WwRemind.Remind protobuf. Writing to a Parcel stores the handle of a fresh native copy, and
 * reading wraps that handle, so each side frees its own copy. getInfo reparses the native bytes on
 * every call.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRemind;

import unnamed.Logger;

public class Remind extends NativeHandleHolder implements Parcelable {
    private Remind(long nativeHandle) {
        init(nativeHandle);
    }

    public static Remind NewRemind() {
        // Uses type code 28, the same code finalize frees with. The cast expects the created
        // object to be a Remind.
        return (Remind) NewObject(28);
    }

    private Remind(Parcel in) {
        long handle = in.readLong();
        Logger.t("AnrWork", "MailFolder Parcel handle =", handle);
        init(handle);
    }

    public static final Creator<Remind> CREATOR = new Creator<Remind>() {
        @Override
        public Remind createFromParcel(Parcel in) {
            return new Remind(in);
        }

        @Override
        public Remind[] newArray(int size) {
            return new Remind[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a copied handle rather than mNativeHandle, so this wrapper's finalize cannot
        // release what the reader receives.
        dest.writeLong(nativeCopy(mNativeHandle));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Remind) {
            Remind remind = (Remind)obj;
            boolean result = false;
            if (remind != null) {
                if (remind.getInfo() != null && getInfo() != null) {
                    // Two reminders are equal when both parse and share remindId. Each getInfo
                    // here reparses native bytes, so a full comparison costs four parses.
                    if (remind.getInfo().remindId == getInfo().remindId) {
                        result = true;
                    }
                }
            }
            return result;
        }
        return false;
    }

    @Override
    protected void finalize() {
        if (mNativeHandle != 0) {
            Logger.t("AnrWork", "MailFolder finalize handle =", mNativeHandle);
            Free(28);
            mNativeHandle = 0;
        }
    }

    private void init(long nativeHandle) {
        // A zero handle is logged and reported but still stored.
        if (nativeHandle == 0) {
            Logger.e("Model", "handle = 0");
            Logger.reportError("invalid handle", "");
        }
        mNativeHandle = nativeHandle;
    }

    public WwRemind.Remind getInfo() {
        WwRemind.Remind info = null;
        try {
            // Returns null when parsing throws, and equals treats that case as not equal.
            info = WwRemind.Remind.parseFrom(nativeGetInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public void setInfo(WwRemind.Remind info) {
        nativeSetInfo(MessageNano.toByteArray(info));
    }

    private native long nativeCopy(long handle);
    private native byte[] nativeGetInfo();
    private native void nativeSetInfo(final byte[] data);
}
