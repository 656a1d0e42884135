// Stand-in for the mini-program (Wx app) runtime that the program's maker ships and that implements IWxAppApi
// and IWxApp: an engine of its own, not rebuilt here. It reports the runtime as not supported; launches, profiles and
// debug packages fail through their callbacks, and the runtime's switches only log.
// It knows no mini program and no WeChat to jump to; the clipboard and the plain web view are the platform's.
package com.tencent.mm.api;

import android.app.Activity;
import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;

import com.tencent.mm.plugin.appbrand.jsapi.extension.share.ShareAppMessageParcel;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageLifecycleCallbacks;
import com.tencent.mm.ui.widget.MMWebView;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.callback.ICommonLinkMessageCallback;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.setting.api.ISetting;

import unnamed.Logger;
import unnamed.WxAppBrandApi;

/**
 * One class serves both IWxAppApi and IWxApp. Calls that need a mini program go through refuse.
 * The boolean queries answer false, except the two not-supported checks, which answer true, and
 * the forward-to-WeChat switch, which is read from system config.
 */
public class WxAppRuntime implements IWxAppApi, IWxApp {
    private static final String TAG = "WxAppRuntime";
    /**
     * The error code given to each callback this class fails, always paired with MSG_NOT_SUPPORTED
     * as the message.
     */
    private static final int ERR_NOT_SUPPORTED = -1;
    private static final String MSG_NOT_SUPPORTED = "mini-program runtime not available";

    /**
     * The shared failure path. It logs the action with the common message, then calls onError(-1,
     * message) when a callback is given. A null callback only logs, and the overloads without a
     * callback rely on that.
     */
    private static void refuse(FailFutureCallback callback, String what) {
        Logger.i(TAG, what, MSG_NOT_SUPPORTED);
        if (callback != null) {
            callback.onError(ERR_NOT_SUPPORTED, MSG_NOT_SUPPORTED);
        }
    }

    @Override
    public void AppBrandLauncher_launch(Context context, String userName, String appId, String enterPath, int versionType,
            int version, int scene, IdKey_78503230.FromScene fromScene, FutureCallback callback) {
        // appId is only used in the log text; a null appId logs as "launch null".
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
        // This overload has no callback parameter, so the refusal is log-only and the caller gets
        // no signal.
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
        // Both checks answer true unconditionally, whatever the device.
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
        // Logs and returns false; the JSON is neither parsed nor stored.
        Logger.i(TAG, "proxy config not taken", MSG_NOT_SUPPORTED);
        return false;
    }

    @Override
    public void WxAppAccount_proxy_setNetwork(boolean open) {
        // The network and boot switches below only log their argument. They keep no state, so
        // calling them in any order, or repeatedly, changes nothing.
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
        // Each call returns a new AppletAction. Running it ignores the activity and only logs a
        // refusal.
        return new AppletAction() {
            @Override
            public void run(Activity activity) {
                refuse(null, "scheme");
            }
        };
    }

    @Override
    public FutureCallback new_WebUrlFutureCallback(Activity activity, final String url) {
        // The returned callback keeps url only for its log lines; neither method changes anything
        // else.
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

    @Override
    public void doSync_WxAppBatchSync(int scene) {
        Logger.i(TAG, "batch sync", scene, MSG_NOT_SUPPORTED);
    }

    @Override
    public boolean isMyCorpMainApp(String userName, String appId) {
        // False for every user name and app id.
        return false;
    }

    /** Whether the menu offers forwarding to WeChat: the system config's switch. */
    @Override
    public boolean isShowMenuOfForwardWx() {
        // Reads the switch through ISetting on every call; a null config yields false.
        WwAllconfig.systemconfig config = ISetting.get().getSystemconfig_Proxy();
        return config != null && config.isShowMenuOfForwardWx;
    }

    @Override
    public boolean jumpToWechat(Activity activity, WwRichmessage.WxAppUrlMessage message) {
        // The WeChat jumps and the code scan log a refusal and return false without touching the
        // activity or the message.
        refuse(null, "jump to WeChat");
        return false;
    }

    @Override
    public boolean jumpToWechat(Activity activity, String jumpPath) {
        refuse(null, "jump to WeChat " + jumpPath);
        return false;
    }

    @Override
    public boolean jumpWxCodeScan(Activity activity, String note, String code, boolean fromScan, Bundle extra, int scene) {
        refuse(null, "code scan");
        return false;
    }

    @Override
    public void doLookApp_AppStore(Activity activity, String userName, String appId, String enterPath, int versionType,
            int version) {
        refuse(null, "app store " + appId);
    }

    @Override
    public Bundle AppBrand_ShareTicketInfo_Bundle(long conversationId, String shareTicket, boolean isGroup) {
        // Builds a new Bundle on each call with three fixed keys; a null shareTicket is stored as
        // a null value.
        Bundle bundle = new Bundle();
        bundle.putLong("conversationId", conversationId);
        bundle.putString("shareTicket", shareTicket);
        bundle.putBoolean("isGroup", isGroup);
        return bundle;
    }

    @Override
    public void getSendWeAppMessage_CustomerServiceCreateGroupSendMsgActivity(ShareAppMessageParcel shareParcel,
            ICommonLinkMessageCallback callback) {
        // Logs, then reports -1 and a null result through onResult. A null callback makes this
        // log-only.
        Logger.i(TAG, "share message", MSG_NOT_SUPPORTED);
        if (callback != null) {
            callback.onResult(ERR_NOT_SUPPORTED, null);
        }
    }

    @Override
    public WwRichmessage.LinkMessage getWeAppMessage_CustomerServiceCreateGroupSendMsgActivity(ShareAppMessageParcel shareParcel) {
        return null;
    }

    @Override
    public CharSequence getText_ClipboardHelper(Context context) {
        // Both clipboard methods fetch the service from the given context. If there is no service,
        // reading returns null and writing does nothing.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        // Only the first clip item is read, and coerceToText turns non-text items such as URIs
        // into text. An empty clip gives null.
        return clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(context);
    }

    @Override
    public void setText_ClipboardHelper(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // newPlainText replaces the whole primary clip with one plain-text item tagged with
            // label.
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

    @Override
    public void clear_AppBrandInMsgAttachmentUtil(Activity activity) {
    }

    @Override
    public MMWebView MMWebViewWithJsApi_Factory_create(Context context) {
        // The web view is built from the context alone, with nothing further set before it is
        // returned.
        return new MMWebView(context);
    }

    @Override
    public AppBrandPageLifecycleCallbacks new_AppBrandPageLifecycleCallbacks() {
        return new AppBrandPageLifecycleCallbacks();
    }

    @Override
    public WxAppBrandApi new_WxAppBrandApiHook() {
        // A new anonymous WxAppBrandApi on each call that overrides nothing.
        return new WxAppBrandApi() {
        };
    }
}
