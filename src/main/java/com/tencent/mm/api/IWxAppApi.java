// Stand-in for com.tencent.mm.api.IWxAppApi (the maker's mini-program runtime): its runtime calls, served through MK by WxAppRuntime.
package com.tencent.mm.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

/**
 * The mini-program (Wx app) runtime calls: launching, profiles, cleaning and the runtime's
 * process-wide switches. MK hands out its implementation.
 */
@ImplApi(name = "com.tencent.mm.api.WxAppRuntime")
public interface IWxAppApi extends IApi {
    static IWxAppApi get() {
        return IWxAppApi$_CC.get();
    }

    /**
     * Launch by user name and app id. The overload below differs only by an extra Bundle. The
     * outcome goes to callback, and WxAppRuntime reports error -1 there.
     */
    void AppBrandLauncher_launch(Context context, String userName, String appId, String enterPath, int versionType,
            int version, int scene, IdKey_78503230.FromScene fromScene, FutureCallback callback);

    void AppBrandLauncher_launch(Context context, String userName, String appId, String enterPath, int versionType,
            int version, int scene, IdKey_78503230.FromScene fromScene, Bundle extra, FutureCallback callback);

    /**
     * Launch from an AppBrandPreInstall record. These two overloads take no callback, so the
     * caller gets no result.
     */
    void AppBrandLauncher_launch(Context context, AppBrandPreInstall app, int scene, String enterPath,
            IdKey_78503230.FromScene fromScene);

    void AppBrandLauncher_launch(Context context, AppBrandPreInstall app, IdKey_78503230.FromScene fromScene);

    void AppBrandLauncher_clean(String userName, String appId, int versionType, FutureCallback callback);

    void AppBrandLauncher_showProfile(Activity activity, String userName, String appId, int scene, FutureCallback callback);

    void AppBrandLauncher_openAppBrandLauncherUI(Activity activity);

    /**
     * Both support checks return true in WxAppRuntime, so callers that gate on them treat the
     * runtime as unsupported.
     */
    boolean AppBrandLaunchConfigBase_isAppbrandNotSupport();

    boolean AppBrandLaunchConfigBase_isSystemVersionNotSupport();

    /**
     * Takes only a FailFutureCallback. When it is non-null, WxAppRuntime calls its onError with
     * -1.
     */
    void WxAppDebugPkgLoader_launch(Activity activity, String url, boolean isBeta, FailFutureCallback callback);

    /**
     * Answers whether the JSON config was taken. WxAppRuntime logs and returns false.
     */
    boolean NoWxCgiProxyConfig_updateJsonConfig(String json);

    void WxAppAccount_proxy_setNetwork(boolean open);

    void WxAppBoot_forceKillAllAppBrandInMainProc();

    void WxAppBoot_notifyNetworkStateChanged();

    void WxAppBoot_setAppLanguage(String language);

    /**
     * Returns bytes, not a String. WxAppRuntime returns null for every app id.
     */
    byte[] getUsernameByAppid(String appId);

    AppletAction new_AppBrandSchemeHanlder();

    /**
     * Builds a callback bound to url. WxAppRuntime's version only logs completion, or the error
     * code and message.
     */
    FutureCallback new_WebUrlFutureCallback(Activity activity, String url);

    void reportEncryptedClientCheckData();
}
