/*
 * Wraps the native application object in one process-wide Java instance, whose handle comes from
 * nativeGetApplication the first time getInstance runs. The profile manager, setting manager and
 * login helper are each fetched from native on first request and then cached in fields. Most
 * setters first copy the switch into a static Config field and then pass it to native together
 * with the handle. base64Decode runs entirely in Java. Every instance method uses mNativeHandle,
 * so callers go through getInstance first.
 */
package com.tencent.wework.foundation.logic;

import android.util.Base64;

import com.tencent.wework.foundation.common.NativeHandleHolder;

import oicq.wlogin_sdk.request.WtloginHelper;

/**
 * Entry of the foundation layer: one process-wide front of the native application object. It
 * hands out the profile manager, the setting manager and the login helper, and forwards the
 * global switches to native.
 */
public class Application extends NativeHandleHolder {
    private static final String TAG = "Application";

    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile Application sInstance = null;

    /**
     * Set by SystemSoPathCallback when native reports the system library path; empty until then.
     */
    public static String mDefaultSystemSoPath = "";

    /**
     * null means not yet fetched; each of these three fields is filled by its getter on the first
     * call.
     */
    private ProfileManager mProfileManager = null;
    private SettingManager mSettingManager = null;
    private WtloginHelper mWtloginHelper = null;

    private Application(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Created once, on first use, around the handle native returns.
     */
    public static Application getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an Application.
        if (sInstance == null) {
            synchronized (Application.class) {
                if (sInstance == null) {
                    sInstance = new Application(nativeGetApplication());
                }
            }
        }
        return sInstance;
    }

    /**
     * synchronized on the instance, so concurrent first calls make only one native fetch. If
     * native returns null, the field stays null and the next call asks native again.
     */
    public synchronized ProfileManager GetProfileManager() {
        if (mProfileManager == null) {
            mProfileManager = nativeGetProfileManager(mNativeHandle);
        }
        return mProfileManager;
    }

    public synchronized SettingManager GetSettingManager() {
        if (mSettingManager == null) {
            mSettingManager = nativeGetSettingManager(mNativeHandle);
        }
        return mSettingManager;
    }

    public synchronized WtloginHelper GetWtloginHelper() {
        if (mWtloginHelper == null) {
            mWtloginHelper = nativeGetWtloginHelper(mNativeHandle);
        }
        return mWtloginHelper;
    }

    /**
     * Decodes standard Base64; returns null when the input is null or not valid Base64.
     */
    public byte[] base64Decode(byte[] data) {
        // A null result covers both missing input and input that Base64.decode rejects with
        // IllegalArgumentException, so callers cannot tell the two apart.
        if (data == null) {
            return null;
        }
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void setNetWorkChanged(boolean isConnect, boolean isChangeMobileNet) {
        nativeSetNetWorkChanged(mNativeHandle, isConnect, isChangeMobileNet);
    }

    public void setLocaleToSrv(String locale) {
        nativeSetLocaleToSrv(mNativeHandle, locale);
    }

    public void setDebugNetwork(boolean debug) {
        // The Config field is written before the native call, so it already holds the new value if
        // the native call throws. The four setters below follow the same order.
        Config.IS_DEBUG_NETWORK = debug;
        nativeSetDebugNetwork(mNativeHandle, debug);
    }

    public void setCdnMode(boolean on) {
        Config.IS_USE_CDN_MODE = on;
        nativeSetCdnMode(mNativeHandle, on);
    }

    public void setImageCdnMode(boolean on) {
        Config.IS_IMAGE_USE_CDN_MODE = on;
        nativeSetImageCdnMode(mNativeHandle, on);
    }

    public void setVideoFullCdnMode(boolean on) {
        Config.IS_VIDEO_USE_FULLCDN_MODE = on;
        nativeSetVideoFullCdnMode(mNativeHandle, on);
    }

    public void setWWftnMode(boolean on) {
        Config.IS_USE_WWFTN_MODE = on;
        nativeSetWWftnMode(mNativeHandle, on);
    }

    public void setDefaultMailConfigClose(boolean close) {
        Config.CloseDefaultMailConfig = close;
        nativeSetDefaultMailConfigClose(mNativeHandle, close);
    }

    /**
     * Unlike the setters above, this one and the two after it only reach native, and no Config
     * field mirrors their value.
     */
    public void setForceRefreshOpenApiMode(boolean force) {
        nativeSetForceRefreshOpenApiMode(mNativeHandle, force);
    }

    public void setUseDbEncrypt(boolean use) {
        nativeSetUseDbEncrypt(mNativeHandle, use);
    }

    public void testHotfixNativeCrash(boolean crash) {
        nativeTestHotfixNativeCrash(mNativeHandle, crash);
    }

    /**
     * These static natives take no handle, so on the Java side they need no Application instance.
     */
    public static native void nativeSetHttp2Enabled(boolean enabled);

    public static native boolean isTestMode();

    public static native String getDeviceId();

    public static native String getAppVersion();

    public native void nativeDebugSetContinusReceipt(int on);

    public native void nativeDebugSetForceReceipt(int on);

    public native void nativeDebugSetMixReceipt(int on);

    public native void nativeSetDebugMediaReceipt(int on);

    public native void nativeSetDebugSimpleReceipt(int on);

    /**
     * Called only from getInstance. Its result becomes the singleton's mNativeHandle.
     */
    private static native long nativeGetApplication();

    private native ProfileManager nativeGetProfileManager(long handle);

    private native SettingManager nativeGetSettingManager(long handle);

    private native WtloginHelper nativeGetWtloginHelper(long handle);

    private native void nativeSetNetWorkChanged(long handle, boolean isConnect, boolean isChangeMobileNet);

    private native void nativeSetLocaleToSrv(long handle, String locale);

    private native void nativeSetDebugNetwork(long handle, boolean debug);

    private native void nativeSetCdnMode(long handle, boolean on);

    private native void nativeSetImageCdnMode(long handle, boolean on);

    private native void nativeSetVideoFullCdnMode(long handle, boolean on);

    private native void nativeSetWWftnMode(long handle, boolean on);

    private native void nativeSetDefaultMailConfigClose(long handle, boolean close);

    private native void nativeSetForceRefreshOpenApiMode(long handle, boolean force);

    private native void nativeSetUseDbEncrypt(long handle, boolean use);

    private native void nativeTestHotfixNativeCrash(long handle, boolean crash);
}
