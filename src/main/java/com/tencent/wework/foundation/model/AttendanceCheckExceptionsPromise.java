/*
 * Lets Java code settle a pending native result: reject sends an error string, and resolve sends a
 * flag, an error string and a result string, each together with this object's handle. finalize
 * passes 5 to Free and then zeroes the handle.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.StdNativeHandleHolder;

import unnamed.Logger;

public class AttendanceCheckExceptionsPromise extends StdNativeHandleHolder {


    private AttendanceCheckExceptionsPromise(long handle) {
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

        Free(5);
        mNativeHandle = 0;
    }

    private native void nativeReject(long handle, String err);
    private native void nativeResolve(long handle, boolean hasResult, String err, String result);

    public void reject(String err) {
        // The handle is passed explicitly as an argument; after finalize it is 0.
        nativeReject(mNativeHandle, err);
    }

    public void resolve(boolean hasResult, String err, String result) {
        nativeResolve(mNativeHandle, hasResult, err, result);
    }
}
