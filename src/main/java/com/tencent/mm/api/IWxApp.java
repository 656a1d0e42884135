// Stand-in for com.tencent.mm.api.IWxApp (the maker's mini-program runtime): its app-side service, served through MK by WxAppRuntime.
package com.tencent.mm.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.plugin.appbrand.jsapi.extension.share.ShareAppMessageParcel;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageLifecycleCallbacks;
import com.tencent.mm.ui.widget.MMWebView;
import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.callback.ICommonLinkMessageCallback;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.WxAppBrandApi;

/**
 * The mini-program (Wx app) services of the app side: sync, sharing, clipboard and jumps to
 * WeChat. MK hands out its implementation.
 */
@ImplApi(name = "com.tencent.mm.api.WxAppRuntime")
public interface IWxApp extends IApi {
    static IWxApp get() {
        return IWxApp$_CC.get();
    }

    void doSync_WxAppBatchSync(int scene);

    boolean isMyCorpMainApp(String userName, String appId);

    boolean isShowMenuOfForwardWx();

    /**
     * Two overloads, one with a rich mini-program URL message and one with a bare jump path. In
     * WxAppRuntime both log a refusal and return false.
     */
    boolean jumpToWechat(Activity activity, WwRichmessage.WxAppUrlMessage message);

    boolean jumpToWechat(Activity activity, String jumpPath);

    /**
     * WxAppRuntime ignores every argument here and returns false.
     */
    boolean jumpWxCodeScan(Activity activity, String note, String code, boolean fromScan, Bundle extra, int scene);

    void doLookApp_AppStore(Activity activity, String userName, String appId, String enterPath, int versionType,
            int version);

    /**
     * WxAppRuntime packs the three values into a new Bundle under the keys conversationId,
     * shareTicket and isGroup.
     */
    Bundle AppBrand_ShareTicketInfo_Bundle(long conversationId, String shareTicket, boolean isGroup);

    /**
     * The result arrives through callback.onResult. WxAppRuntime passes -1 and null there.
     */
    void getSendWeAppMessage_CustomerServiceCreateGroupSendMsgActivity(ShareAppMessageParcel shareParcel,
            ICommonLinkMessageCallback callback);

    /**
     * Synchronous form of the share message above. WxAppRuntime returns null for any parcel.
     */
    WwRichmessage.LinkMessage getWeAppMessage_CustomerServiceCreateGroupSendMsgActivity(ShareAppMessageParcel shareParcel);

    /**
     * Both clipboard methods go through the platform ClipboardManager in WxAppRuntime. Reading
     * returns the first clip item as text, or null.
     */
    CharSequence getText_ClipboardHelper(Context context);

    void setText_ClipboardHelper(Context context, String label, String text);

    void clear_AppBrandInMsgAttachmentUtil(Activity activity);

    /**
     * WxAppRuntime returns a new MMWebView built from the context alone.
     */
    MMWebView MMWebViewWithJsApi_Factory_create(Context context);

    AppBrandPageLifecycleCallbacks new_AppBrandPageLifecycleCallbacks();

    WxAppBrandApi new_WxAppBrandApiHook();
}
