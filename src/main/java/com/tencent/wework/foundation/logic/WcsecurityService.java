/*
 * Thin wrapper that forwards a scene code and a byte payload, with its callback, to native code
 * through the current profile's instance and its stored native handle.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ReportBuffWithSceneCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;

public class WcsecurityService extends NativeHandleHolder {

    protected WcsecurityService(long nativeHandle) {
        mNativeHandle = nativeHandle;

    }

    public static WcsecurityService getWcsecurityService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .getWcsecurityService();
    }

    /**
     * The content bytes and the callback go through unchanged; any result comes only through the
     * callback.
     */
    public void reportBuffWithScene(int scene, byte[] content, ReportBuffWithSceneCallback callback) {
        nativeReportBuffWithScene(mNativeHandle, scene, content, callback);
    }

    native private void nativeReportBuffWithScene(long nativeHandle, int scene, byte[] content,
            ReportBuffWithSceneCallback callback);
}
