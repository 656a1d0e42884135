/*
 * Implements IWeb mostly by forwarding each call to a static helper, a singleton or an activity
 * factory, and adds little logic of its own. The class has no fields. The state it touches lives
 * elsewhere: the tool-panel helper in ToolPanelHolder.instance, the static flag in JsApiConfig,
 * the registrations in JsApiRegistry, and the static currentUser on
 * WechatContactComplaintWebActivity.Param. Several methods only build an Intent and return it for
 * the caller to start, while others start the page themselves. Where signatures differ, methods
 * adapt arguments: they unbox wrapper types, cast Object parameters, reorder title and URL, and
 * wrap callbacks in anonymous classes that skip a null callback.
 */
package com.tencent.wework.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.api.model.WWMediaMessage;
import com.tencent.wework.common.controller.CommonWebViewActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.common.web.jsapi3rd.JSFuncPreVerifyApi;
import com.tencent.wework.enterprise.attendance.controller.AttendanceScheduleJsWebActivity;
import com.tencent.wework.enterprise.worklog.api.LogStatisticsDetailActivity_Param;
import com.tencent.wework.enterprisecustomerservice.EnterpriseCustomerServiceServerMessageListToolsPanelActivity;
import com.tencent.wework.enterprisecustomerservice.IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.homeschool.HomeSchoolSendMsgJsWebActivity;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.setting.controller.VisualRangeWebActivity;
import com.tencent.wework.setting.controller.WechatContactComplaintWebActivity;
import com.tencent.wework.tcntdoc.controllers.TcntDocPreviewActivity;

import java.util.List;

import org.json.JSONObject;

import unnamed.ApprovalRouteRuleImpl;
import unnamed.ArrayUtil;
import unnamed.BannerListCallback;
import unnamed.BannerListItem;
import unnamed.BaseJsFunc;
import unnamed.FileNameHelper;
import unnamed.FilePreviewer;
import unnamed.JobSummaryHelper;
import unnamed.JsApiRegister;
import unnamed.JsApiRegister2;
import unnamed.JsApiRegisterVisualrange;
import unnamed.JsApiRegistry;
import unnamed.JsFuncCheckApi3rd;
import unnamed.JsFuncCheckApi3rdBase;
import unnamed.JsWebActivity2;
import unnamed.JsWebActivity2Impl;
import unnamed.JsWebActivityCallback;
import unnamed.JsWebActivityOptions;
import unnamed.LocaleUtil;
import unnamed.JsApiConfig;
import unnamed.ProxyHelper;
import unnamed.ApprovalRouteRule;
import unnamed.ProxyHost;
import unnamed.BaseJsApiSet;
import unnamed.ResourceInterceptor;
import unnamed.ResourceUtil;
import unnamed.ResultCallback2;
import unnamed.ToolPanelHolder;
import unnamed.UrlUtil;
import unnamed.WebSsoHelper;
import unnamed.LocaleUtil;
import unnamed.Wx3rdJsApiHandler;

public class WebApiImpl implements IWeb {
    @Override
    public Bitmap getToolPanelSnapshot() {
        // Reads from the single helper held by ToolPanelHolder.instance, the same helper that
        // clearSnapshot and clearToolPanelHelper act on further down.
        return ToolPanelHolder.instance.getHelper().getSnapshot();
    }

    @Override
    public Intent obtainIntent_JsWebActivity(Activity context, String url, String title, int extra_bottom_op, String extra_debug_url) {
        // Only builds the Intent, and the caller must start it. Arguments pass to
        // JsWebLauncher.buildApplyIntent in the same order.
        return JsWebLauncher.buildApplyIntent(context, url, title, extra_bottom_op, extra_debug_url);
    }

    @Override
    public void setskipPermCheck(boolean value) {
        // Writes a static field, so the value applies process-wide to every page until it is set
        // again, not just to one activity.
        JsApiConfig.debugAllowAll = value;
    }

    @Override
    public void refreshLanguageEnv(Context ctx) {
        // Re-applies the locale that LocaleUtil currently reports to the given context.
        LocaleUtil.applyLanguage(LocaleUtil.getLocale(), ctx);
    }

    @Override
    public void startAdminPage(WwRichmessage.JobSummarySuperAdminMsg jobSummarySuperAdminMsg) {
        // This and the five job-summary methods after it forward unchanged to JobSummaryHelper's
        // static methods, including return values and the callback in setSummarySwitchItemEnable.
        JobSummaryHelper.startAdminPage(jobSummarySuperAdminMsg);
    }

    @Override
    public void startLeaderPage(WwRichmessage.JobSummaryLeaderMsg jobSummaryLeaderMsg) {
        JobSummaryHelper.startLeaderPage(jobSummaryLeaderMsg);
    }

    @Override
    public boolean setSummarySwitchItemEnable(int switchItem, boolean isEnable, ResultCallback2<Integer> cb) {
        return JobSummaryHelper.setSummarySwitchItemEnable(switchItem, isEnable, cb);
    }

    @Override
    public boolean isSummarySwitchItemEnable(int switchItem) {
        return JobSummaryHelper.isSummarySwitchItemEnable(switchItem);
    }

    @Override
    public boolean isSummarySwitchItemVisible(int switchItem) {
        return JobSummaryHelper.isSummarySwitchItemVisible(switchItem);
    }

    @Override
    public boolean isSummarySwitchItemsAllInvisiable() {
        return JobSummaryHelper.isSummarySwitchItemsAllInvisiable();
    }

    @Override
    public boolean check_JsTransparentWebActivity() {
        return JsTransparentWebActivity.check();
    }

    @Override
    public void openSDKDebug() {
        WebSsoHelper.openSDKDebug();
    }

    @Override
    public int getToolPanelTabCount(LocalJNI.ConversationKey conversation_key, final ICommonResultCallback callback) {
        // Two results come back. The returned count is the size of the list that requestTabList
        // returns directly. The callback later receives the list passed to onResult, converted by
        // ResourceUtil.toResult, and onResult's errorCode is not passed on.
        List tablist = ToolPanelHolder.instance.getHelper().requestTabList(conversation_key, new IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.TabListCallback() {
            public void onResult(int errorCode, List<BannerListItem> tabList) {
                // A null callback is allowed: the later result is then dropped, but the count is
                // still returned.
                if (callback != null) {
                    callback.onResult(ResourceUtil.toResult(tabList));
                }
            }
        });
        return tablist.size();
    }

    @Override
    public void getRequestForeignerWorkBannerList(LocalJNI.ConversationKey conversationKey, final BannerListCallback callback) {
        // The list that requestTabList returns directly is discarded here. Only the later onResult
        // reaches the caller, with errorCode and list passed through unchanged.
        ToolPanelHolder.instance.getHelper().requestTabList(conversationKey, new IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.TabListCallback() {
            public void onResult(int errorCode, List<BannerListItem> list) {
                if (callback != null) {
                    callback.onResult(errorCode, list);
                }
            }
        });
    }

    @Override
    public byte[] getDomain(String url) {
        return JsWebActivity.getDomain(url);
    }

    @Override
    public String getUnSupportUrl(String url) {
        return JsWebActivity.getUnSupportUrl(url);
    }

    @Override
    public void handleWechatProfile(final Context context, Uri uri, final ICommonResultCallback callback) {
        WebSsoHelper.handleWechatProfile(context, uri, callback);
    }

    @Override
    public ProxyHost getProxy() {
        // Reads the proxy setting from the settings service on every call and converts it with
        // ProxyHelper.fromConfig. Nothing is cached in this class.
        return ProxyHelper.fromConfig(ISetting$_CC.get().getSystemconfig_Proxy());
    }

    @Override
    public String get_DEFAULT_EXTENSION() {
        // A constant that includes the leading dot, so a caller appending it to "report" gets
        // "report.bin".
        return ".bin";
    }

    @Override
    public void handleWebViewLoadUrl(WebView webView, String url) {
        UrlUtil.handleWebViewLoadUrl(webView, url);
    }

    @Override
    public JsFuncCheckApi3rd initJSFuncCheckApi_3rd(FilePreviewer filePreviewer) {
        return new JsFuncCheckApi3rdBase(filePreviewer) {
            @Override
            public boolean filter(String apiKey) {
                // Any exception thrown during the check counts as not allowed. That includes a
                // NullPointerException from a null api field. A failing check therefore denies the
                // key instead of propagating.
                try {
                    return this.api.isApiAllowed(apiKey);
                } catch (Exception ignore) {
                    return false;
                }
            }
        };
    }

    @Override
    public BaseJsFunc initJSFuncPreVerifyApi(FilePreviewer filePreviewer) {
        // Every pre-verify instance created here gets true as its second constructor argument.
        return new JSFuncPreVerifyApi(filePreviewer, true);
    }

    @Override
    public Wx3rdJsApiHandler createApi_Wx3rdJsApi() {
        return BaseJsApiSet.create();
    }

    @Override
    public Integer getInteger(Bundle bundle, String key, int defaultValue) {
        // This getter and the four after it delegate to ResourceInterceptor. The Integer and Long
        // variants take primitive defaults but return boxed values.
        return ResourceInterceptor.getInteger(bundle, key, defaultValue);
    }

    @Override
    public Long getLong(Bundle bundle, String key, long defaultValue) {
        return ResourceInterceptor.getLong(bundle, key, defaultValue);
    }

    @Override
    public boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        return ResourceInterceptor.getBoolean(json, key, defaultValue);
    }

    @Override
    public boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        return ResourceInterceptor.getBoolean(bundle, key, defaultValue);
    }

    @Override
    public long[] getLongArray(Bundle bundle, String key) {
        return ResourceInterceptor.getLongArray(bundle, key);
    }

    @Override
    public String debugReplaceUrl(String url, String debug_url, String debug_ip) {
        return JsWebActivity.debugReplaceUrl(url, debug_url, debug_ip);
    }

    @Override
    public Class getCommonWebViewActivityClass() {
        return CommonWebViewActivity.class;
    }

    @Override
    public Class getJsWebActivityClass() {
        return JsWebActivity.class;
    }

    @Override
    public Class<? extends Activity> getEnterpriseCustomerServiceServerMessageListToolsPanelActivityClass() {
        return EnterpriseCustomerServiceServerMessageListToolsPanelActivity.class;
    }

    @Override
    public WwMessage.ExtraSourceApp getSourceApp(WWMediaMessage msg) {
        return WebSsoHelper.getSourceApp(msg);
    }

    @Override
    public void startFromFavorite_TcntDocPreviewActivity(Context context, String url, Long ownerVid, int docType) {
        // ownerVid is unboxed before the call, so a null Long throws NullPointerException here.
        TcntDocPreviewActivity.startWithShareCode(context, url, ownerVid.longValue(), docType);
    }

    @Override
    public void startTcntDocPreviewActivity(Context context, String url, Long vid) {
        // Unlike the other two preview starters, vid is passed on as a boxed Long and is not
        // unboxed at this point.
        TcntDocPreviewActivity.startWithConversation(context, url, vid);
    }

    @Override
    public void startTcntDocPreviewActivity(Context context, Long vid, String url, int uiBottomBitmapId, Tcntdoc.QQDocItem itemData, Long parentFolderVid, Boolean isAdmin, int uiBottomStringId, Boolean showBack) {
        // vid, parentFolderVid, isAdmin and showBack are all unboxed, so if any of them is null a
        // NullPointerException is thrown before TcntDocPreviewActivity.start runs.
        TcntDocPreviewActivity.start(context, vid.longValue(), url, uiBottomBitmapId, itemData, parentFolderVid.longValue(), isAdmin.booleanValue(), uiBottomStringId, showBack.booleanValue());
    }

    @Override
    public void startWebActivity(String url, Mail mail, int actionId, String shareFrom) {
        // Both startWebActivity overloads start the page directly through CommonWebViewActivity's
        // static methods and return nothing.
        CommonWebViewActivity.startWebActivity(url, mail, actionId, shareFrom);
    }

    @Override
    public void startWebActivity(String title, String weburl, String shareFrom) {
        CommonWebViewActivity.startWebActivity(title, weburl, shareFrom);
    }

    @Override
    public void startJsWebActivityWhithoutMoreOperation(Context ctx, String title, String url) {
        JsWebActivityWhithoutMoreOperation.launch(ctx, title, url);
    }

    @Override
    public void startJsFullScreenWebActivity(Context context, String url, String title) {
        JsFullScreenWebActivity.start(context, url, title);
    }

    @Override
    public void startWebActivityForAuth(String source_app, String url) {
        // Both auth variants go through the open-API service and pass 0L as the last argument.
        // This short form supplies no context, title or right-button flag.
        IOpenApi$_CC.get().startOpenApiUrl(source_app, url, 0L);
    }

    @Override
    public void startWebActivityForAuth(Context context, String source_app, String title, String url, boolean hideRightBtn) {
        IOpenApi$_CC.get().startOpenApiUrl(context, source_app, title, url, hideRightBtn, 0L);
    }

    @Override
    public void setJsApiRegister(JsApiRegister api) {
        // All three register setters store through JsApiRegistry's static methods, so a
        // registration is not tied to this instance.
        JsApiRegistry.setJsApiRegister(api);
    }

    @Override
    public void setJsApiRegister_visualrange(JsApiRegisterVisualrange api) {
        JsApiRegistry.setJsApiRegister_visualrange(api);
    }

    @Override
    public void setJsApiRegister2(JsApiRegister2 api) {
        JsApiRegistry.setJsApiRegister2(api);
    }

    @Override
    public ApprovalRouteRule initApprovalRouteRule(boolean isDynamicRuleOpen) {
        // Each call creates a new rule object configured by the flag. isApprovalRedirectEnabled
        // below is a static query on the same class and needs no instance.
        return new ApprovalRouteRuleImpl(isDynamicRuleOpen);
    }

    @Override
    public boolean isApprovalRedirectEnabled() {
        return ApprovalRouteRuleImpl.isApprovalRedirectEnabled();
    }

    @Override
    public void clearSnapshot() {
        // clearSnapshot targets only the shared helper's snapshot, while clearToolPanelHelper
        // calls clear() on that same helper as a whole.
        ToolPanelHolder.instance.getHelper().clearSnapshot();
    }

    @Override
    public void clearToolPanelHelper() {
        ToolPanelHolder.instance.getHelper().clear();
    }

    @Override
    public String appendUserAgent(String toolPanelUrl) {
        return ResourceInterceptor.appendUserAgent(toolPanelUrl);
    }

    @Override
    public byte[] decode(byte[] bytes) throws IllegalArgumentException {
        // Nothing is caught here, so an IllegalArgumentException from FileNameHelper.decode
        // reaches the caller unchanged.
        return FileNameHelper.decode(bytes);
    }

    @Override
    public void clearWWperfCache(boolean clearall) {
        ResourceInterceptor.clearWWperfCache(clearall);
    }

    @Override
    public JsWebActivity2 initJsWebActivity2(SuperActivity superActivity, JsWebActivityCallback callback) {
        // Creates a plain JsWebActivity2Impl. The overload with JsWebActivityOptions further down
        // also adds a previewer hook.
        return new JsWebActivity2Impl(superActivity, callback);
    }

    @Override
    public Intent obtainIntent_AttendanceScheduleJsWebActivity(Context ctx, Boolean isAttendRuleSetting, int currMode, Object wwAppLedgerFreeCheckinRuleInfo) {
        // isAttendRuleSetting is unboxed, so it must not be null. The rule info is passed through
        // as an untyped Object.
        return AttendanceScheduleJsWebActivity.Companion.createIntent(ctx, isAttendRuleSetting.booleanValue(), currMode, wwAppLedgerFreeCheckinRuleInfo);
    }

    @Override
    public WwAdminAttendance.FreeCheckinRuleExtra parseResultFromIntent_AttendanceScheduleJsWebActivity(Intent data) {
        // Intent creation, result parsing and schedule setup for this activity all go through its
        // Companion object.
        return AttendanceScheduleJsWebActivity.Companion.parseResult(data);
    }

    @Override
    public void setScheduleData_AttendanceScheduleJsWebActivity(SparseArray<WwAdminAttendance.ScheduleInfo> schedules,
                                                                JSONObject param) {
        AttendanceScheduleJsWebActivity.Companion.setSchedule(schedules ,param);
    }

    @Override
    public Intent obtainIntent_LogStatisticsDetailActivity(Context ctx, String title, String urlFormat, String urlFormatParamExt, Object logStatisticsDetailActivityParam) {
        // The Object parameter is cast to LogStatisticsDetailActivity_Param. Any other type throws
        // ClassCastException, while null passes the cast unchanged.
        return LogStatisticsDetailActivity.buildStatisticsDetailIntent(ctx, title, urlFormat, urlFormatParamExt, (LogStatisticsDetailActivity_Param) logStatisticsDetailActivityParam);
    }

    @Override
    public void setNeedDismissProgressWhenForeground(Activity activity, boolean need) {
        // Only a JsWebActivity receives the flag. Any other activity, or null, is ignored without
        // error.
        if (activity instanceof JsWebActivity) {
            ((JsWebActivity) activity).setFlag(need);
        }
    }

    @Override
    public void startWebActivityForCommon(Context context, String title, String url, String rightBtnText, boolean hideRightBtn, String source, long cookie, boolean isNavShannon, int handlerType) {
        // This overload, the three after it and the one further down forward their arguments in
        // the same order to the matching JsWebLauncher overloads.
        JsWebLauncher.startWebActivityForCommon(context,title,url,rightBtnText,hideRightBtn,source,cookie,isNavShannon,handlerType);
    }

    @Override
    public void startWebActivityForCommon(Context context, String title, String url, String rightBtnText, boolean hideRightBtn, String source, long cookie,int handlerType) {
        JsWebLauncher.startWebActivityForCommon(context,title,url,rightBtnText,hideRightBtn,source,cookie,handlerType);
    }

    @Override
    public void startWebActivityForCommon(Context context, String title, String url, String rightBtnText, boolean hideRightBtn, String source, long cookie) {
        JsWebLauncher.startWebActivityForCommon(context,title,url,rightBtnText,hideRightBtn,source,cookie);
    }

    @Override
    public void startWebActivityForCommon(Context context, String title, String url, int handlerType, boolean hideRightBtn, int bottomOp) {
        JsWebLauncher.startWebActivityForCommon(context,title,url,handlerType,hideRightBtn,bottomOp);
    }

    @Override
    public JsWebActivity2 initJsWebActivity2(SuperActivity superActivity, final JsWebActivityCallback callback, final JsWebActivityOptions options) {
        return new JsWebActivity2Impl(superActivity, callback) {
            @Override
            public void onPreviewerCreated(FilePreviewer previewer) {
                // When options is given, it is told about each previewer created. A null options
                // makes the hook do nothing.
                if (options != null) {
                    options.onPreviewerReady(previewer);
                }
            }
        };
    }

    @Override
    public Intent newCommonIntent_WechatContactComplaintWebActivity(Context ctx, String title, String contactUrl) {
        // newIntent takes the URL before the title, the reverse of this method's parameter order.
        return WechatContactComplaintWebActivity.newIntent(ctx, contactUrl, title);
    }

    @Override
    public void putParams_WechatContactComplaintWebActivity(Intent intent, Parcelable conversationID, User user) {
        WechatContactComplaintWebActivity.Param param = new WechatContactComplaintWebActivity.Param();
        // mConversationID is set only for a non-null id. ArrayUtil.convert turns the Parcelable
        // into a ConversationID.
        if (conversationID != null) {
            param.mConversationID = ArrayUtil.convert(conversationID, ConversationID.class);
        }
        // currentUser is a static field, so it is not part of the param instance put into the
        // intent. Every Param shares it, and the next call overwrites it.
        WechatContactComplaintWebActivity.Param.currentUser = user;
        // Stored under "extra_key_param", the same key that openRestrictedAnnounceDetailByUrl uses
        // for its own params.
        intent.putExtra("extra_key_param", param);
    }

    @Override
    public void startWebActivityForCommon(Context context, String title, String url, int handlerType) {
        JsWebLauncher.startWebActivityForCommon(context,title,url,handlerType);
    }

    @Override
    public OpenApiEngineKey.VisualRange parseFromActivityResultIntent_VisualRangeWebActivity(Intent data) {
        return VisualRangeWebActivity.getVisualRangeFromIntent(data);
    }
    @Override
    public boolean isCommonWebViewActivity(Activity activity){
        // instanceof is false for null and true for any subclass, and the same holds in
        // isJsWebActivity below.
        return activity instanceof CommonWebViewActivity;
    }
    @Override
    public boolean isJsWebActivity(Activity activity){
        return activity instanceof JsWebActivity;
    }
    @Override
    public Intent newCommonIntent_VisualRangeWebActivity(Context ctx, String title, String url, OpenApiEngineKey.VisualRange webFunc){
        // Reorders the arguments into newIntent's order, with the URL before the title.
        return VisualRangeWebActivity.newIntent(ctx,url,title,webFunc);
    }

    @Override
    public long getCurExternalVid(SuperActivity activity) {
        // Returns the JsWebActivity's getStartTime() value. Any other activity, or null, gives 0.
        if (activity instanceof  JsWebActivity) {
            return ((JsWebActivity) activity).getStartTime();
        }
        return 0;
    }

    @Override
    public void openRestrictedAnnounceDetailByUrl(Context context,String conversationKey,int conversationId,String url,boolean hideTitle){
        // The intent carries url and conversationKey, and the hideTitle setting travels separately
        // in a Params object.
        Intent intent = JsAnnouncementWebActivity.createIntent(context, url, conversationKey);
        JsAnnouncementWebActivity.Params params = new JsAnnouncementWebActivity.Params();
        params.hideTitle = hideTitle;
        intent.putExtra("extra_key_param", params);
        // Started through ResourceUtil, not through the given context.
        ResourceUtil.startActivity(intent);
    }

    @Override
    public Intent createIntentForH5Selector(Context context, String selectedText) {
        // selectedText is appended directly as the last query value, so "Sales" makes the URL end
        // in "&title=Sales".
        String url="https://work.weixin.qq.com/wework_admin/h5_contacts/app_perms?type=app_perms&title="+selectedText;
        // Goes through this class's own newCommonIntent_VisualRangeWebActivity, with an empty
        // title and a new default VisualRange.
        return newCommonIntent_VisualRangeWebActivity(
                context,
                "",
                url,
                new OpenApiEngineKey.VisualRange());
    }

    @Override
    public Intent createHomeSchoolSendMsgJsWebActivity(Context context, String title, String templateUrl) {
        // Returns an explicit intent without starting it. Title and URL travel as the
        // "extra_web_title" and "extra_web_url" extras.
        Intent intent = new Intent(context,HomeSchoolSendMsgJsWebActivity.class);
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_web_url", templateUrl);
        return intent;
    }
}
