/*
 * Wraps a native object held in mNativeHandle and exposes its data as a protobuf AnnouncementInfo
 * parsed from bytes that native code returns. The Parcel constructor reads a long from the parcel,
 * passes it to nativeCopy and keeps the returned handle. finalize passes 18 to the inherited Free
 * once, then zeroes the handle.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwAnnouncement;

import unnamed.Logger;

public class Announcement extends NativeHandleHolder {
    private Announcement(long handle) {
        init(handle);
    }

    private Announcement(Parcel p) {
        // The long read from the parcel is only an argument to nativeCopy; the value nativeCopy
        // returns, not the parcel's value, becomes this instance's handle.
        init(nativeCopy(p.readLong()));
    }

    private void init(long handle) {
        // A zero handle is logged and passed to assertFail, and is still stored afterwards if that
        // call returns.
        if (handle == 0) {
            Logger.e("Model", "handle = 0");
            Logger.assertFail("invalid handle", "");
        }
        mNativeHandle = handle;
    }

    protected void finalize() {
        if (mNativeHandle == 0) {
            return;
        }

        Free(18);
        // Zeroing after Free makes any later finalize return at the zero check.
        mNativeHandle = 0;
    }

    public WwAnnouncement.AnnouncementInfo getInfo() {
        WwAnnouncement.AnnouncementInfo info = null;

        try {
            // Any native or parse failure is caught and printed, so the caller gets null rather
            // than an exception.
            info = WwAnnouncement.AnnouncementInfo.parseFrom(nativeGetInfo());
        } catch (Throwable e) {

            e.printStackTrace();
        }

        return info;
    }

    private native void nativeSetInfo(byte[] info);
    private native long nativeCopy(long otherHandle);
    private native byte[] nativeGetInfo();
}
