/*
 * Declares the web-page service contract that callers reach through IWeb.get(), which goes through
 * IWeb$_CC to MK.service(IWeb.class); @ImplApi names the implementing class by string. The methods
 * group into builders that return an Intent for the caller to start, starters that open a page
 * themselves, pairs that put values into an Intent and read results back out, readers that take a
 * value from a Bundle or JSONObject with a default, and setters that hand in JS API registration
 * objects. Only the signatures are fixed here, so every behaviour depends on that implementing
 * class.
 */
package com.tencent.wework.common.web.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.api.model.WWMediaMessage;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import org.json.JSONObject;

import unnamed.ResultCallback2;
import unnamed.ProxyHost;
import unnamed.Wx3rdJsApiHandler;
import unnamed.BaseJsFunc;
import unnamed.JsFuncCheckApi3rd;
import unnamed.ApprovalRouteRule;
import unnamed.JsApiRegister;
import unnamed.JsApiRegister2;
import unnamed.JsApiRegisterVisualrange;
import unnamed.JsWebActivity2;
import unnamed.JsWebActivityCallback;
import unnamed.BannerListCallback;
import unnamed.JsWebActivityOptions;
import unnamed.FilePreviewer;

/**
 * The implementing class is named as a plain string, so a rename of that class is not caught at
 * compile time.
 */
@ImplApi(name = "com.tencent.wework.common.web.WebApiImpl")
public interface IWeb extends IApi {
    /** The registered implementation, from MK. */
    static IWeb get() {
        // Delegates to the companion class so that each caller shares the one lookup path through
        // MK.
        return IWeb$_CC.get();
    }

    String appendUserAgent(String userAgent);

    boolean check_JsTransparentWebActivity();

    void clearSnapshot();

    void clearToolPanelHelper();

    void clearWWperfCache(boolean clearAll);

    Wx3rdJsApiHandler createApi_Wx3rdJsApi();

    Intent createHomeSchoolSendMsgJsWebActivity(Context context, String conversationData, String decodeData);

    Intent createIntentForH5Selector(Context context, String corpInputExtraData);

    String debugReplaceUrl(String domain, String domain_https, String domain_https_noport);

    /**
     * IllegalArgumentException is unchecked, so the throws clause only documents it and callers
     * are not forced to catch it.
     */
    byte[] decode(byte[] data) throws IllegalArgumentException;

    /**
     * Overloaded with the JSONObject version below; Java picks the overload from the static type
     * of the first argument, so passing a bare null literal is ambiguous and needs a cast.
     */
    boolean getBoolean(Bundle arg, String key, boolean defaultValue);

    boolean getBoolean(JSONObject json, String key, boolean defaultValue);

    /**
     * Returns a raw Class, unlike the bounded Class<? extends Activity> below, so callers must
     * cast or use a wildcard before treating it as an activity class.
     */
    Class getCommonWebViewActivityClass();

    long getCurExternalVid(SuperActivity finActivity);

    byte[] getDomain(String url);

    Class<? extends Activity> getEnterpriseCustomerServiceServerMessageListToolsPanelActivityClass();

    /**
     * Returns a boxed Integer while the default is a primitive int; assigning the result to an int
     * unboxes it.
     */
    Integer getInteger(Bundle arg, String key, int defaultValue);

    Class getJsWebActivityClass();

    /**
     * Same boxed-return shape as getInteger, with a Long result and a primitive long default.
     */
    Long getLong(Bundle arg, String key, long defaultValue);

    /**
     * Unlike the other Bundle readers, this one takes no default value.
     */
    long[] getLongArray(Bundle arg, String key);

    ProxyHost getProxy();

    void getRequestForeignerWorkBannerList(LocalJNI.ConversationKey conversationKeyConv, BannerListCallback callback);

    WwMessage.ExtraSourceApp getSourceApp(WWMediaMessage wwMediaMessage);

    Bitmap getToolPanelSnapshot();

    /**
     * Returns an int directly and also takes a callback, so a caller can get a result both
     * synchronously and later through ICommonResultCallback.
     */
    int getToolPanelTabCount(LocalJNI.ConversationKey conversationKeyFrom, ICommonResultCallback callback);

    String getUnSupportUrl(String targetUrl);

    String get_DEFAULT_EXTENSION();

    void handleWebViewLoadUrl(WebView webview, String url);

    void handleWechatProfile(Context context, Uri parse, ICommonResultCallback callBack);

    ApprovalRouteRule initApprovalRouteRule(boolean bnewstyle);

    JsFuncCheckApi3rd initJSFuncCheckApi_3rd(FilePreviewer filePreviewer);

    BaseJsFunc initJSFuncPreVerifyApi(FilePreviewer host);

    /**
     * The second overload adds JsWebActivityOptions; this one takes only the activity and its
     * callback.
     */
    JsWebActivity2 initJsWebActivity2(SuperActivity superActivity, JsWebActivityCallback jsWebActivityCallback);

    JsWebActivity2 initJsWebActivity2(SuperActivity superActivity, JsWebActivityCallback jsWebActivityCallback, JsWebActivityOptions jsWebActivityOptions);

    boolean isApprovalRedirectEnabled();

    boolean isCommonWebViewActivity(Activity fromActivity);

    boolean isJsWebActivity(Activity activity);

    boolean isSummarySwitchItemEnable(int type);

    boolean isSummarySwitchItemVisible(int type);

    boolean isSummarySwitchItemsAllInvisiable();

    Intent newCommonIntent_VisualRangeWebActivity(Context context, String url, String title, OpenApiEngineKey.VisualRange visualRange);

    Intent newCommonIntent_WechatContactComplaintWebActivity(Context context, String param, String corpid);

    /**
     * scheduleList is typed as Object, so the compiler cannot check what is passed and the
     * implementation must cast it.
     */
    Intent obtainIntent_AttendanceScheduleJsWebActivity(Context context, Boolean isMonthIncluded, int preselectScheduleId, Object scheduleList);

    Intent obtainIntent_JsWebActivity(Activity activity, String actionUrl, String title, int from, String pageName);

    /**
     * previewList is likewise an Object, left for the implementation to cast.
     */
    Intent obtainIntent_LogStatisticsDetailActivity(Context context, String module, String title, String totalTitle, Object previewList);

    void openRestrictedAnnounceDetailByUrl(Context context, String url, int announceNewTypeAdmin, String from, boolean ret);

    void openSDKDebug();

    /**
     * Reads a VisualRange back out of a result Intent; by name it pairs with
     * newCommonIntent_VisualRangeWebActivity above.
     */
    OpenApiEngineKey.VisualRange parseFromActivityResultIntent_VisualRangeWebActivity(Intent intent);

    /**
     * By name the result reader for obtainIntent_AttendanceScheduleJsWebActivity; it returns a
     * FreeCheckinRuleExtra.
     */
    WwAdminAttendance.FreeCheckinRuleExtra parseResultFromIntent_AttendanceScheduleJsWebActivity(Intent intent);

    void putParams_WechatContactComplaintWebActivity(Intent intent, Parcelable parcelable, User user);

    void refreshLanguageEnv(Context context);

    void setJsApiRegister(JsApiRegister jsApiRegister);

    void setJsApiRegister2(JsApiRegister2 jsApiRegister2);

    void setJsApiRegister_visualrange(JsApiRegisterVisualrange jsApiRegisterVisualrange);

    void setNeedDismissProgressWhenForeground(Activity fromActivity, boolean needDismissProgressWhenForeground);

    void setScheduleData_AttendanceScheduleJsWebActivity(SparseArray<WwAdminAttendance.ScheduleInfo> schedules, JSONObject param);

    /**
     * Returns a boolean at once and also reports an Integer through ResultCallback2.
     */
    boolean setSummarySwitchItemEnable(int type, boolean enable, ResultCallback2<Integer> callback);

    void setskipPermCheck(boolean skipPermCheck);

    void startAdminPage(WwRichmessage.JobSummarySuperAdminMsg jobSummarySuperAdminMsg);

    void startFromFavorite_TcntDocPreviewActivity(Context context, String docid, Long tdmSpaceId, int docEditorType);

    /**
     * 打开全屏JSWebActivity
     */
    void startJsFullScreenWebActivity(Context context, String shortUrlParams, String isIgnoreUserInfo);

    /**
     * 打开普通的JSWebActivity
     */
    void startJsWebActivityWhithoutMoreOperation(Context context, String title, String url);

    void startLeaderPage(WwRichmessage.JobSummaryLeaderMsg jobSummaryLeaderMsg);

    /**
     * Boxed Long and Boolean parameters accept null, and an implementation that unboxes a null one
     * throws NullPointerException.
     */
    void startTcntDocPreviewActivity(Context context, Long tdmSpaceId, String source, int position, Tcntdoc.QQDocItem qqDocItem, Long acid, Boolean isCanReplay, int dstUin, Boolean isAutoPackup);

    void startTcntDocPreviewActivity(Context context, String source, Long acid);

    /**
     * This overload and the next take no Context, unlike the other starters.
     */
    void startWebActivity(String url, Mail mail, int waitingTitleResId, String message);

    void startWebActivity(String url, String appId, String ext);

    void startWebActivityForAuth(Context context, String appId, String loadUrl, String fromView, boolean needVid);

    void startWebActivityForAuth(String appId, String url);

    /**
     * Five startWebActivityForCommon overloads follow; they differ in whether haveTitle is an int
     * or a boolean, and whether an oaID, ext, extid and forResultCode are passed.
     */
    void startWebActivityForCommon(Context context, String url, String title, int haveTitle);

    void startWebActivityForCommon(Context context, String url, String title, int haveTitle, boolean needShare, int forResultCode);

    void startWebActivityForCommon(Context context, String url, String title, String oaID, boolean needShare, String ext, long extid);

    void startWebActivityForCommon(Context context, String url, String title, String oaID, boolean needShare, String ext, long extid, int forResultCode);

    /**
     * Differs from the overload above only by the extra boolean haveTitle, so argument order
     * decides which one a call binds to.
     */
    void startWebActivityForCommon(Context context, String url, String title, String oaID, boolean needShare, String ext, long extid, boolean haveTitle, int forResultCode);
}
