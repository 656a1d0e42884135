package com.tencent.wework.foundation.common;

import unnamed.Logger;

/**
 * Base of the Java fronts that hold a native object. mNativeHandle is the native pointer; the
 * type passed to Free tells native which kind of object to release.
 */
public class NativeHandleHolder {

    public long mNativeHandle = 0;

    /**
     * Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the result.
     */
    public static <T> T NewObject(int type) {
        return (T) nativeNewObject(type);
    }

    protected static native Object nativeNewObject(int type);

    protected native void nativeFree(long handle, int nativeType);

    /**
     * The handle is zeroed after freeing, so a second call does nothing. If nativeFree throws, the
     * error is only logged and the handle stays nonzero.
     */
    public void Free(final int type) {
        try {
            if (mNativeHandle != 0) {
                nativeFree(mNativeHandle, type);
                mNativeHandle = 0;
            }
        } catch (Throwable e) {
            Logger.t("AnrWork", "Free ", e);
        }
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }
}
