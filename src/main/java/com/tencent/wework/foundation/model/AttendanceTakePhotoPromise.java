/*
 * Lets Java code settle a pending native result: reject sends an error string, and resolve sends a
 * flag and a paths string, each together with this object's handle. A zero handle is logged and
 * passed to assertFail. finalize passes 4 to Free and zeroes the handle.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.StdNativeHandleHolder;

import unnamed.Logger;

public class AttendanceTakePhotoPromise extends StdNativeHandleHolder {


    private AttendanceTakePhotoPromise(long handle) {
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

        Free(4);
        mNativeHandle = 0;
    }

    private native void nativeReject(long handle, String err);
    private native void nativeResolve(long handle, boolean hasResult, String paths);

    public void reject(String err) {
        nativeReject(mNativeHandle, err);
    }

    public void resolve(boolean hasResult, String paths) {
        nativeResolve(mNativeHandle, hasResult, paths);
    }
}
