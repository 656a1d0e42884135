/*
 * Holds a pointer to a native object and releases it through JNI; the type constants select which
 * native kind nativeNewObject creates and nativeFree destroys.
 */
package com.tencent.wework.foundation.common;

import unnamed.Logger;

public class StdNativeHandleHolder {

    protected static final int HANDLE_TYPE_SCHOOLADDRULEMODEL = 0;
    protected static final int HANDLE_TYPE_SHCOOL_ADD_RULE = 1;
    protected static final int HANDLE_TYPE_TEACHER_ITEM = 2;
    protected static final int HANDLE_TYPE_SCHOOL_NODE = 3;
    protected static final int HANDLE_TYPE_ATTENDANCE_TAKE_PHOTO_PROMISE = 4;
    protected static final int HANDLE_TYPE_ATTENDANCE_CHECK_EXCEPTION_PROMISE = 5;
    
    protected long mNativeHandle = 0;

    public static <T> T NewObject(int type) {
        // The cast is unchecked, so a wrong T fails with ClassCastException only where the caller
        // assigns the result.
        return (T)nativeNewObject(type);
    }
    protected static native Object nativeNewObject(int type);

    protected native void nativeFree(long handler, int nativeType);

    public void Free(final int type) {
        try {
            if (mNativeHandle != 0) {
                nativeFree(mNativeHandle, type);
                // Zeroing the handle makes later Free calls no-ops; if nativeFree throws, the
                // handle keeps its value and the error is only logged.
                mNativeHandle = 0;
            }
        } catch (Throwable e) {
            Logger.t("AnrWork","Free ", e);
        }
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }
}
