/*
 * Holds a native handle without any zero check and returns raw info bytes from native code
 * unparsed. finalize skips a zero handle; otherwise it passes 23 to Free and clears the field.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;

public class CallLog extends NativeHandleHolder {
    private CallLog(long handle) {
        init(handle);
    }

    private void init(long handle) {
        mNativeHandle = handle;
    }

    @Override protected void finalize() {
        if (mNativeHandle == 0) {
            return;
        }

        Free(23);
        mNativeHandle = 0;
    }

    private native long nativeCopy(long otherHandle);
    public native byte[] nativeGetInfo();
}
