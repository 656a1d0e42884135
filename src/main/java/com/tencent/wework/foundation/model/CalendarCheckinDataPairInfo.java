/*
 * Holds a native handle, logs a zero handle and passes it to assertFail, and returns raw info
 * bytes from native code without parsing them. finalize passes 54 to Free and zeroes the handle,
 * so a second call returns early.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;

import unnamed.Logger;

public class CalendarCheckinDataPairInfo extends NativeHandleHolder {
    private CalendarCheckinDataPairInfo(long handle) {
        init(handle);
    }


    private void init(long handle) {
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

        Free(54);
        mNativeHandle = 0;
    }

    public native byte[] nativeGetInfo();
}
