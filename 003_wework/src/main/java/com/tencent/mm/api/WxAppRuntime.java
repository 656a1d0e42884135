// Stand-in for the mini-program (Wx app) runtime that the program's maker ships and that implements IWxAppApi:
// an engine of its own, not rebuilt here. It reports the runtime as not supported; launches, profiles and
// debug packages fail through their callbacks, and the runtime's switches only log.
package com.tencent.mm.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import unnamed.Logger;

public class WxAppRuntime implements IWxAppApi {
    private static final String TAG = "WxAppRuntime";
    private static final int ERR_NOT_SUPPORTED = -1;
    private static final String MSG_NOT_SUPPORTED = "mini-program runtime not available";

    private static void refuse(FailFutureCallback callback, String what) {
        Logger.i(TAG, what, MSG_NOT_SUPPORTED);
        if (callback != null) {
            callback.onError(ERR_NOT_SUPPORTED, MSG_NOT_SUPPORTED);
        }
    }

    @Override
    public void AppBrandLauncher_launch(Context context, String userName, String appId, String enterPath, int versionType,
            int version, int scene, IdKey_78503230.FromScene fromScene, FutureCallback callback) {
        refuse(callback, "launch " + appId);
    }

    @Override
    public void AppBrandLauncher_launch(Context context, String userName, String appId, String enterPath, int versionType,
            int version, int scene, IdKey_78503230.FromScene fromScene, Bundle extra, FutureCallback callback) {
        refuse(callback, "launch " + appId);
    }

    @Override
    public void AppBrandLauncher_launch(Context context, AppBrandPreInstall app, int scene, String enterPath,
            IdKey_78503230.FromScene fromScene) {
        refuse(null, "launch");
    }

    @Override
    public void AppBrandLauncher_launch(Context context, AppBrandPreInstall app, IdKey_78503230.FromScene fromScene) {
        refuse(null, "launch");
    }

    @Override
    public void AppBrandLauncher_clean(String userName, String appId, int versionType, FutureCallback callback) {
        refuse(callback, "clean " + appId);
    }

    @Override
    public void AppBrandLauncher_showProfile(Activity activity, String userName, String appId, int scene, FutureCallback callback) {
        refuse(callback, "profile " + appId);
    }

    @Override
    public void AppBrandLauncher_openAppBrandLauncherUI(Activity activity) {
        refuse(null, "launcher UI");
    }

    @Override
    public boolean AppBrandLaunchConfigBase_isAppbrandNotSupport() {
        return true;
    }

    @Override
    public boolean AppBrandLaunchConfigBase_isSystemVersionNotSupport() {
        return true;
    }

    @Override
    public void WxAppDebugPkgLoader_launch(Activity activity, String url, boolean isBeta, FailFutureCallback callback) {
        refuse(callback, "debug package");
    }

    @Override
    public boolean NoWxCgiProxyConfig_updateJsonConfig(String json) {
        Logger.i(TAG, "proxy config not taken", MSG_NOT_SUPPORTED);
        return false;
    }

    @Override
    public void WxAppAccount_proxy_setNetwork(boolean open) {
        Logger.i(TAG, "setNetwork", open);
    }

    @Override
    public void WxAppBoot_forceKillAllAppBrandInMainProc() {
        Logger.i(TAG, "forceKillAllAppBrandInMainProc");
    }

    @Override
    public void WxAppBoot_notifyNetworkStateChanged() {
        Logger.i(TAG, "notifyNetworkStateChanged");
    }

    @Override
    public void WxAppBoot_setAppLanguage(String language) {
        Logger.i(TAG, "setAppLanguage", language);
    }

    /** No mini program is known to the runtime, so no user name either. */
    @Override
    public byte[] getUsernameByAppid(String appId) {
        return null;
    }

    @Override
    public AppletAction new_AppBrandSchemeHanlder() {
        return new AppletAction() {
            @Override
            public void run(Activity activity) {
                refuse(null, "scheme");
            }
        };
    }

    @Override
    public FutureCallback new_WebUrlFutureCallback(Activity activity, final String url) {
        return new FutureCallback() {
            @Override
            public void onComplete() {
                Logger.i(TAG, "web url done", url);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                Logger.i(TAG, "web url failed", url, errCode, errMsg);
            }
        };
    }

    @Override
    public void reportEncryptedClientCheckData() {
        Logger.i(TAG, "reportEncryptedClientCheckData", MSG_NOT_SUPPORTED);
    }
}
