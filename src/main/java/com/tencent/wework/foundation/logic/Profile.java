package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import unnamed.Logger;

/**
 * One login profile: its vid, corp and user info, settings and service manager. Corp info is
 * cached as a protobuf and re-read by refreshCorpInfo.
 */
public class Profile extends NativeHandleHolder {
    private static final String TAG = "Profile";

    private ServiceManager mServiceManager = null;
    private ProfileSettings mSettings = null;
    private Corpinfo.CorpConfig mCorpInfo = null;

    protected Profile(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * The current profile of the process.
     */
    public static Profile getInstance() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile();
    }

    public synchronized ServiceManager getServiceManager() {
        if (mServiceManager == null) {
            mServiceManager = nativeGetServiceManager(mNativeHandle);
        }
        return mServiceManager;
    }

    public synchronized ProfileSettings getSettings() {
        if (mSettings == null) {
            mSettings = nativeGetSettings(mNativeHandle);
        }
        return mSettings;
    }

    public boolean isLoad() {
        return nativeIsLoad(mNativeHandle);
    }

    public long vid() {
        return nativeGetVid(mNativeHandle);
    }

    public int GetSystemInfoIntValueByKey(String key) {
        return nativeGetSystemInfoIntValueByKey(mNativeHandle, key);
    }

    /**
     * Cached after the first read; never null (a parse failure yields an empty message).
     */
    public Corpinfo.CorpConfig getCorpInfo() {
        if (mCorpInfo == null) {
            synchronized (this) {
                if (mCorpInfo == null) {
                    mCorpInfo = requestCorpInfo();
                }
            }
        }
        return mCorpInfo;
    }

    /**
     * Re-reads the corp info from native and replaces the cache.
     */
    public Corpinfo.CorpConfig refreshCorpInfo() {
        Corpinfo.CorpConfig info = requestCorpInfo();
        synchronized (this) {
            mCorpInfo = info;
        }
        return info;
    }

    /**
     * Returns null when native has no user info or it cannot be parsed.
     */
    public Common.UserInfo getUserInfo() {
        byte[] data = nativeGetUserInfo(mNativeHandle);
        if (data == null) {
            return null;
        }
        try {
            return Common.UserInfo.parseFrom(data);
        } catch (Throwable e) {
            Logger.logError(TAG, new Object[]{"getUserInfo", e.getMessage()});
            return null;
        }
    }

    /**
     * Returns null when native has no login keys or they cannot be parsed.
     */
    public WwLoginKeys.LoginKeys getLoginKeys() {
        byte[] data = nativeGetLoginKeys(mNativeHandle);
        if (data == null) {
            return null;
        }
        try {
            return WwLoginKeys.LoginKeys.parseFrom(data);
        } catch (Throwable e) {
            Logger.logError(TAG, new Object[]{"getLoginKeys", e.getMessage()});
            return null;
        }
    }

    private Corpinfo.CorpConfig requestCorpInfo() {
        try {
            byte[] data = nativeGetCorpInfo(mNativeHandle);
            if (data != null) {
                return Corpinfo.CorpConfig.parseFrom(data);
            }
        } catch (Throwable e) {
            Logger.logError(TAG, new Object[]{"requestCorpInfo", e.getMessage()});
        }
        return new Corpinfo.CorpConfig();
    }

    private native ServiceManager nativeGetServiceManager(long handle);

    private native ProfileSettings nativeGetSettings(long handle);

    private native boolean nativeIsLoad(long handle);

    private native long nativeGetVid(long handle);

    private native int nativeGetSystemInfoIntValueByKey(long handle, String key);

    private native byte[] nativeGetCorpInfo(long handle);

    private native byte[] nativeGetUserInfo(long handle);

    private native byte[] nativeGetLoginKeys(long handle);
}
