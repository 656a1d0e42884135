/*
 * Forwards profile queries and commands to native through this object's handle; only the grand
 * profile service is fetched once and kept, and everything else is asked for again on each call.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.NativeHandleHolder;

/**
 * Front of the native profile manager: the current login profile and the services that live
 * outside any single profile.
 */
public class ProfileManager extends NativeHandleHolder {

    /**
     * Filled by the first GetGrandProfileService call that gets a non-null result; null until
     * then.
     */
    private GrandProfileService mGrandProfileService = null;

    protected ProfileManager(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Asks native each time, so a profile switch is seen at once.
     */
    public Profile GetCurrentProfile() {
        return nativeGetCurrentProfile(mNativeHandle);
    }

    public boolean checkCurrentProfileExist() {
        return nativeCheckCurrentProfileExist(mNativeHandle);
    }

    public void RefreshCurrentProfile() {
        nativeRefreshCurrentProfile(mNativeHandle);
    }

    public void unloadPreLoaded() {
        nativeUnloadPreLoaded(mNativeHandle);
    }

    public byte[] GetWorkCardImage(long vid) {
        return nativeGetWorkCardImage(mNativeHandle, vid);
    }

    /**
     * synchronized so threads racing on the first call trigger a single native lookup and share
     * its result; a null from native is not kept, so the next call tries again.
     */
    public synchronized GrandProfileService GetGrandProfileService() {
        if (mGrandProfileService == null) {
            mGrandProfileService = nativeGetGrandProfileService(mNativeHandle);
        }
        return mGrandProfileService;
    }

    private native Profile nativeGetCurrentProfile(long handle);

    private native boolean nativeCheckCurrentProfileExist(long handle);

    private native void nativeRefreshCurrentProfile(long handle);

    private native void nativeUnloadPreLoaded(long handle);

    private native byte[] nativeGetWorkCardImage(long handle, long vid);

    private native GrandProfileService nativeGetGrandProfileService(long handle);
}
