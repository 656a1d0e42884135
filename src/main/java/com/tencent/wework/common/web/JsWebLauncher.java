/*
 * Builds Intents for the in-app web page (JsWebActivity, or JsWebActivityWhithoutMoreOperation for
 * the urls in WITHOUT_MORE_OPERATION_URLS) and starts them. Most entry points first offer the url
 * to AppRouter and stop, or return null, when the router takes it. Otherwise they fill a
 * WebLaunchParam or put extras straight onto an intent; every intent starts from createWebIntent,
 * and the param forms then pass through buildWebIntent for their extras. The many short overloads
 * funnel down one chain: startWebActivityDefault, startWebActivity, startWebActivityWithCollect,
 * startWebActivityWithRequestCode, startWebActivityWithOptions and finally
 * startCommonWebActivityWithIcon. The nested EnterpriseCustomerToolsPanelParam carries panel
 * arguments through a Parcel and keeps a conversation and a user in static fields shared by the
 * whole process.
 */
package com.tencent.wework.common.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.InetAddress;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.config.AppRouter;
import com.tencent.wework.common.controller.PendingMethod;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwJournal;

import unnamed.CallbackRegistry;
import unnamed.PrivacyPageResultCallback;
import unnamed.SelectResultCallback;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;

public class JsWebLauncher {

    /**
     * createWebIntent looks up the final url in this array with ResourceUtil.contains; on a match
     * it switches the target class to the activity that has no more-operation menu.
     */
    public static final String[] WITHOUT_MORE_OPERATION_URLS = {
            "https://work.example/wework_admin/do?for=promote&t=wx_exchange_intro",
            "https://work.example/wework_admin/do?for=promote&t=wx_grayscale_intro",
    };

    /**
     * WebActivity需要的参数
     */
    public static class WebLaunchParam {
        public String title = ""; // 界面标题
        public int titleIcon = 0; // 标题图标
        public String url = ""; // 要打开的链接
        public String iconUrl = "";
        public boolean hideCollect = true; // 是否隐藏收藏按钮
        public boolean hideMore = false; // 是否隐藏更多
        public boolean isGroupSendWeb = false; // 是否是群发助手网页版
        /**
         * Passed on as extra_auth_type; 0 is the value the default launchers use.
         */
        public int authType = 0;
        /**
         * Forwarded as extra_open_app_from; the by-value buildWebIntent overwrites this default of
         * 2 with its own argument.
         */
        public int openAppFrom = 2;
        public long appId = 0; // 0 default
        public long openAppIdForRp = 0; // 0 default
        public boolean isWorkLogPreview = false;
        /**
         * Only put into the intent when non-null, and then as the byte array from
         * WwJournal.MngJournalCommAppListItem.toByteArray rather than as the object itself.
         */
        public WwJournal.MngJournalCommAppListItem workLogTemplate = null;
        public long externalVid = 0;
        public String externalFileLocalId = "";
        public String externalFileName = "";
        public long senderVid = 0;
        public long roomId = 0;
        public int convType = 0;
        public boolean isWxRoom = false; // 是否是微信群
        /**
         * The callback object itself is not put into the intent; buildWebIntent stores whatever
         * CallbackRegistry.register returns for it under extra_key_on_web_finish.
         */
        public SelectResultCallback onWebFinish = null;
        /**
         * Page options carried to the page as extras: title bar shown, title kept as given, url a
         * local file, and the enabled and open-directly flags.
         */
        public boolean showTitle = true;
        public boolean useCustomTitle = false;
        public boolean loadLocalFile = false;
        public boolean enabled = false;
        public boolean openDirectly = true;
    }

    /**
     * Same as startCommonWebActivityWithIcon with titleIcon 0, so no title icon is set.
     */
    static public void startWebActivityWithOptions(Context context,
                                                   String title,
                                                   String url,
                                                   int authType,
                                                   boolean hideCollect,
                                                   boolean skipRoute,
                                                   int requestCode,
                                                   boolean isGroupSendWeb) {
        startCommonWebActivityWithIcon(context, title, 0, url, authType, hideCollect, skipRoute, requestCode, isGroupSendWeb);
    }

    /**
     * 启动H5页面的统一接口
     */
    static public void startCommonWebActivityWithIcon(Context context,
                                                      String title,
                                                      int titleIcon,
                                                      String urlTemp,
                                                      int authType,
                                                      boolean hideCollect,
                                                      boolean skipRoute,
                                                      int requestCode,
                                                      boolean isGroupSendWeb) {
        Logger.log("JsWebLauncher", new Object[]{"startWebActivityForCommon: ", title, urlTemp, authType, hideCollect, skipRoute, requestCode});

        // Null title and url become empty strings here, so the router and the intent extras never
        // receive null.
        String titleTemp = StringUtil.nullToEmpty(title);
        String url = StringUtil.nullToEmpty(urlTemp);

        // 走路由
        if (!skipRoute && MK.getService(AppRouter.class).route(url)) {
            // The router accepted the url, so no web page opens; when skipRoute is true the router
            // is not asked at all.
            return;
        }

        // 启动WebActivity
        JsWebLauncher.WebLaunchParam param = new JsWebLauncher.WebLaunchParam();
        param.title = titleTemp;
        param.url = url;
        param.authType = authType;
        param.hideCollect = hideCollect;
        param.isGroupSendWeb = isGroupSendWeb;
        param.titleIcon = titleIcon;
        // Only a positive requestCode starts the page for a result; 0 and the -1 passed down by
        // startWebActivityWithCollect start it plainly.
        if (requestCode > 0) {
            ResourceUtil.startActivityForResult(context, requestCode, buildWebIntent(context, param));
        } else {
            ResourceUtil.startActivity(context, buildWebIntent(context, param));
        }
    }

    static public void startWorkLogTemplateActivity(Context context,
                                                    String title,
                                                    WwJournal.MngJournalCommAppListItem customerTemplate,
                                                    int requestCode,
                                                    boolean isSystemNote) {
        String titleTemp = StringUtil.nullToEmpty(title);
        // The flags are appended with '&' straight onto urlTemplateId. For example "u?id=7" with
        // templateStatus 1 and isSystemNote false becomes "u?id=7&lockFlag=1&systemnote=0"; any
        // status other than 0 or 1 adds no lockFlag. customerTemplate must not be null, since its
        // fields are read before anything else.
        String urlTemp = customerTemplate.urlTemplateId;
        if (customerTemplate.templateStatus == 1) { // 锁定
            urlTemp += "&lockFlag=1";
        } else if (customerTemplate.templateStatus == 0) { // 非锁定
            urlTemp += "&lockFlag=0";
        }
        if (isSystemNote) {
            urlTemp += "&systemnote=1";
        } else {
            urlTemp += "&systemnote=0";
        }
        String url = StringUtil.nullToEmpty(urlTemp);
        // Unlike the general launchers, there is no skipRoute here: the work-log url is always
        // offered to the router first.
        if (MK.getService(AppRouter.class).route(url)) {
            return;
        }

        // 启动WebActivity
        JsWebLauncher.WebLaunchParam param = new JsWebLauncher.WebLaunchParam();
        param.title = titleTemp;
        param.url = url;
        param.authType = 0;
        param.hideCollect = true;
        // Setting both the preview flag and the template makes buildWebIntent write the serialised
        // template into the intent.
        param.isWorkLogPreview = true;
        param.workLogTemplate = customerTemplate;
        if (requestCode > 0) {
            ResourceUtil.startActivityForResult(context, requestCode, buildWebIntent(context, param));
        } else {
            ResourceUtil.startActivity(context, buildWebIntent(context, param));
        }
    }

    /**
     * Routing is always checked (skipRoute false) and the page is started without a request code.
     */
    static public void startWebActivity(Context context,
                                        String title,
                                        String urlTemp,
                                        int authType,
                                        boolean hideCollect) {
        startWebActivityWithCollect(context, title, urlTemp, authType, hideCollect, false);
    }

    static public void startWebActivityWithCollect(Context context,
                                                   String title,
                                                   String urlTemp,
                                                   int authType,
                                                   boolean hideCollect,
                                                   boolean skipRoute) {
        // skipRoute is passed on: routing is checked unless skipRoute is set
        startWebActivityWithRequestCode(context, title, urlTemp, authType, hideCollect, skipRoute, -1);
    }

    /**
     * Adds the isGroupSendWeb default of false before passing on; a requestCode of 0 or below
     * starts the page without a result.
     */
    static public void startWebActivityWithRequestCode(Context context,
                                                       String title,
                                                       String urlTemp,
                                                       int authType,
                                                       boolean hideCollect,
                                                       boolean skipRoute, int requestCode) {
        startWebActivityWithOptions(context, title, urlTemp, authType, hideCollect, skipRoute, requestCode, false);
    }

    /**
     * Opens with authType 0 and the collect button hidden, going through the router like the other
     * launchers.
     */
    static public void startWebActivityDefault(Context context, String title, String urlTemp) {
        startWebActivity(context, title, urlTemp, 0, true);
    }

    /**
     * Opens the transparent web activity with no routing check. The HTML string goes into
     * extra_web_url, the pkgName argument into web_pay_orderid, and the PendingMethod into
     * web_pay_callback.
     */
    static public void startPayWebActivity(Context context, String dlgTip, String pkgName, String htmlCode, PendingMethod method) {
        Logger.log("JsWebLauncher", new Object[]{"start: ", dlgTip, htmlCode});

        Context contextToUse = context;
        // With no caller context the application context is used, both to resolve the class and to
        // start it.
        if (contextToUse == null) {
            contextToUse = ResourceUtil.appContext;
        }

        Intent intent = new Intent();
        intent.setClassName(contextToUse, "com.tencent.wework.common.web.JsTransparentWebActivity");
        intent.putExtra("web_pay_dlg_tip", dlgTip);
        intent.putExtra("extra_web_url", htmlCode);
        intent.putExtra("web_pay_callback", method);
        intent.putExtra("web_pay_orderid", pkgName);
        ResourceUtil.startActivity(contextToUse, intent);
    }

    static public void startWebActivityWithBanner(Context context,
                                                  String title,
                                                  String urlTemp,
                                                  String iconUrl,
                                                  boolean hideCollect,
                                                  String banner,
                                                  String cookie) {
        // The raw urlTemp goes to the router before null is turned into an empty string; the other
        // two strings are converted only for the intent.
        if (MK.getService(AppRouter.class).route(urlTemp)) {
            return;
        }

        String titleTemp = StringUtil.nullToEmpty(title);
        String url = StringUtil.nullToEmpty(urlTemp);
        String iconUrlTemp = StringUtil.nullToEmpty(iconUrl);

        Intent intent = createWebIntent(context, titleTemp, url);
        intent.putExtra("extra_web_image_content_url", iconUrlTemp);
        intent.putExtra("extra_web_hide_collect", hideCollect);
        // Banner and cookie are put as given, with no empty-string conversion, so they may be null
        // extras.
        intent.putExtra("extra_reqest_banner", banner);
        intent.putExtra("extra_request_cookie", cookie);
        ResourceUtil.startActivity(context, intent);
    }

    /**
     * Returns the same intent startCommonWebActivityWithIcon would start, or null when the router
     * takes the url; callers must handle null. requestCode only appears in the log here.
     */
    static public Intent obtainCommonWebIntent(Context context,
                                               String title,
                                               int titleIcon,
                                               String urlTemp,
                                               int authType,
                                               boolean hideCollect,
                                               boolean skipRoute,
                                               int requestCode,
                                               boolean isGroupSendWeb) {
        Logger.log("JsWebLauncher", new Object[]{"obtainIntentWebActivityForCommon: ", title, urlTemp, authType, hideCollect, skipRoute, requestCode});

        String titleTemp = StringUtil.nullToEmpty(title);
        String url = StringUtil.nullToEmpty(urlTemp);

        // 走路由
        if (!skipRoute && MK.getService(AppRouter.class).route(url)) {
            return null;
        }

        JsWebLauncher.WebLaunchParam param = new JsWebLauncher.WebLaunchParam();
        param.title = titleTemp;
        param.url = url;
        param.authType = authType;
        param.hideCollect = hideCollect;
        param.isGroupSendWeb = isGroupSendWeb;
        param.titleIcon = titleIcon;
        return buildWebIntent(context, param);
    }

    static public void startWorkflowWebActivity(String title, String urlTemp, int authType, String jumpUrl) {
        Logger.log("JsWebLauncher", new Object[]{"startWebActivityForWorkflow: ", title, urlTemp});
        // Starts from the application context whatever intent obtainWorkflowIntent returns.
        ResourceUtil.startActivityFromApp(obtainWorkflowIntent(title, urlTemp, authType, jumpUrl));
    }

    /**
     * Null when the router takes urlTemp; otherwise the intent asks for a session key and carries
     * the apply type and jump url. Title and url are used without empty-string conversion.
     */
    static public Intent obtainWorkflowIntent(String title, String urlTemp, int authType, String jumpUrl) {
        if (MK.getService(AppRouter.class).route(urlTemp)) {
            return null;
        }

        Intent intent = createWebIntent(ResourceUtil.appContext, title, urlTemp);
        intent.putExtra("extra_reqest_session_key", true);
        intent.putExtra("extra_apply_type", authType);
        intent.putExtra("extra_jump_url", jumpUrl);
        return intent;
    }

    /**
     * Never routes, so a non-null intent always comes back, with an empty title and a session-key
     * request.
     */
    static public Intent obtainFailsafeIntent(String urlTemp) {
        Logger.log("JsWebLauncher", new Object[]{"obtainFailsafeH5:", urlTemp});
        Intent intent = createWebIntent(ResourceUtil.appContext, "", urlTemp);
        intent.putExtra("extra_reqest_session_key", true);
        return intent;
    }

    /**
     * The same extras as obtainWorkflowIntent, built against the given activity instead of the
     * application context.
     */
    public static Intent buildApplyIntent(Activity activity, String strTitle, String strUrl, int apply_type, String jump_url) {
        if (MK.getService(AppRouter.class).route(strUrl)) {
            return null;
        }

        Intent intent = createWebIntent(activity, strTitle, strUrl);
        intent.putExtra("extra_reqest_session_key", true);
        intent.putExtra("extra_apply_type", apply_type);
        intent.putExtra("extra_jump_url", jump_url);
        return intent;
    }

    public static Intent createWebIntent(Context contextTemp, String title, String url) {
        Context context = contextTemp;
        // A null context falls back to the application context, so the class name still resolves.
        if (context == null) {
            context = ResourceUtil.appContext;
        }

        Intent intent = new Intent();
        intent.setClassName(context, "com.tencent.wework.common.web.JsWebActivity");
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_web_url", url);
        // This second setClassName replaces the JsWebActivity target set above; only urls listed
        // in WITHOUT_MORE_OPERATION_URLS reach it.
        if (ResourceUtil.contains(JsWebLauncher.WITHOUT_MORE_OPERATION_URLS, url)) {
            // 链接不显示更多按钮
            intent.setClassName(context, "com.tencent.wework.common.web.JsWebActivityWhithoutMoreOperation");
        }
        return intent;
    }

    /**
     * Copies every WebLaunchParam field into an extra with no routing check, so the intent is
     * returned even for urls the router would handle.
     */
    public static Intent buildWebIntent(Context context, WebLaunchParam param) {
        Intent intent = createWebIntent(context, param.title, param.url);
        intent.putExtra("extra_web_hide_collect", param.hideCollect);
        intent.putExtra("extra_auth_type", param.authType);
        intent.putExtra("extra_open_app_from", param.openAppFrom);
        intent.putExtra("extra_open_app_id", param.appId);
        intent.putExtra("extra_open_app_id_forrp", param.openAppIdForRp);
        intent.putExtra("extra_is_work_log_preview", param.isWorkLogPreview);
        intent.putExtra("extra_key_hide_more", param.hideMore);
        intent.putExtra("extra_key_external_vid", param.externalVid);
        intent.putExtra("extra_key_external_file_localid", param.externalFileLocalId);
        intent.putExtra("extra_key_external_file_name", param.externalFileName);
        intent.putExtra("extra_key_sender_vid", param.senderVid);
        intent.putExtra("extra_key_roomid", param.roomId);
        intent.putExtra("extra_key_conv_type", param.convType);
        intent.putExtra("extra_key_is_wxroom", param.isWxRoom);
        intent.putExtra("extra_web_image_content_url", param.iconUrl);
        intent.putExtra("extra_key_is_group_send_web", param.isGroupSendWeb);
        intent.putExtra("extra_web_title_icon", param.titleIcon);
        intent.putExtra("extra_web_show_title", param.showTitle);
        intent.putExtra("extra_web_use_custom_title", param.useCustomTitle);
        intent.putExtra("extra_web_load_local_file", param.loadLocalFile);
        intent.putExtra("extra_web_enabled", param.enabled);
        intent.putExtra("extra_web_open_directly", param.openDirectly);
        if (param.workLogTemplate != null) {
            intent.putExtra("extra_work_log_template", WwJournal.MngJournalCommAppListItem.toByteArray(param.workLogTemplate));
        }
        if (param.onWebFinish != null) {
            intent.putExtra("extra_key_on_web_finish", CallbackRegistry.register(param.onWebFinish));
        }
        return intent;
    }

    /**
     * Short forms used by callers. The (title, url) forms open the page with the default options
     * of startWebActivityDefault; with (authType, hideCollect) they go through startWebActivity.
     */
    public static void open(Context context, String title, String url) {
        startWebActivityDefault(context, title, url);
    }

    public static void launch(Context context, String title, String url) {
        startWebActivityDefault(context, title, url);
    }

    public static void openUrl(Context context, String title, String url) {
        startWebActivityDefault(context, title, url);
    }

    public static void open(Context context, String title, String url, int authType, boolean hideCollect) {
        startWebActivity(context, title, url, authType, hideCollect);
    }

    /**
     * Any nonzero hideCollect hides the collect button; for example 2 behaves like true and 0 like
     * false.
     */
    public static void open(Context context, String title, String url, int authType, int hideCollect) { open(context, title, url, authType, hideCollect != 0); }

    public static void launch(Context context, String title, String url, int authType, boolean hideCollect) {
        startWebActivity(context, title, url, authType, hideCollect);
    }

    public static void openUrl(Context context, String title, String url, int authType, boolean hideCollect) {
        startWebActivity(context, title, url, authType, hideCollect);
    }

    public static void launch(Context context, String title, String url, int authType, boolean hideCollect, boolean skipRoute) {
        startWebActivityWithCollect(context, title, url, authType, hideCollect, skipRoute);
    }

    /**
     * The full form: it reaches startCommonWebActivityWithIcon directly, so the title icon,
     * request code and group-send flag all take effect.
     */
    public static void launch(Context context, String title, int titleIcon, String url, int authType,
                              boolean hideCollect, boolean skipRoute, int requestCode, boolean isGroupSendWeb) {
        startCommonWebActivityWithIcon(context, title, titleIcon, url, authType, hideCollect, skipRoute, requestCode, isGroupSendWeb);
    }

    public static Intent obtainWebIntent(Context context, String title, int titleIcon, String url, int authType,
                                         boolean hideCollect, boolean skipRoute, int requestCode, boolean isGroupSendWeb) {
        return obtainCommonWebIntent(context, title, titleIcon, url, authType, hideCollect, skipRoute, requestCode, isGroupSendWeb);
    }

    /**
     * The (title, url, authType, jumpUrl) forms open a workflow page, see startWorkflowWebActivity.
     */
    public static void launch(String title, String url, int authType, String jumpUrl) {
        startWorkflowWebActivity(title, url, authType, jumpUrl);
    }

    public static void openUrl(String title, String url, int authType, String jumpUrl) {
        startWorkflowWebActivity(title, url, authType, jumpUrl);
    }

    public static void e(String title, String url, int authType, String jumpUrl) {
        startWorkflowWebActivity(title, url, authType, jumpUrl);
    }

    /**
     * The long (title, url, ids, flags) form of document links: the page opens from the
     * application with the default options; the ids and flags select nothing else.
     */
    public static void launch(String title, String url, long id1, long id2, int type, long id3,
            int requestCode, int flags, boolean hideCollect) {
        // Uses the application context, so the page starts from outside any activity.
        startWebActivityDefault(ResourceUtil.appContext, title, url);
    }

    /** The (title, url) forms open the page from the application, with the default options. */
    public static void openUrl(String title, String url) {
        startWebActivityDefault(ResourceUtil.appContext, title, url);
    }

    public static void open(String title, String url) { openUrl(title, url); }

    public static void launch(String title, String url) { openUrl(title, url); }

    /** Opens a page whose address carries the login's authorisation (buildLoginUrl's form). */
    public static void openAuthUrl(String title, String url) {
        openUrl(title, url);
    }

    public static void openWebPage(String title, String url) {
        startWebActivityDefault(ResourceUtil.appContext, title, url);
    }

    /**
     * Opens the page from the application with the options of buildWebIntent(context, title, url,
     * ...), without a callback.
     */
    public static void open(String title, String url, long appId, long openAppIdForRp, int authType, long senderVid,
                            int openAppFrom, int convType, boolean hideMore) {
        // Passing a null callback means no onWebFinish is registered, and so no
        // extra_key_on_web_finish is put.
        ResourceUtil.startActivity(ResourceUtil.appContext, buildWebIntent(ResourceUtil.appContext, title, url, appId,
                openAppIdForRp, authType, senderVid, openAppFrom, convType, hideMore, null));
    }

    /**
     * The page's options by value; when the page closes, callback gets its result as an int (1
     * when the user agreed, on the legal pages).
     */
    public static Intent buildWebIntent(Context context, String title, String url, long appId, long openAppIdForRp,
                                        int authType, long senderVid, int openAppFrom, int convType, boolean hideMore,
                                        final PrivacyPageResultCallback callback) {
        // Fields not set here keep their WebLaunchParam defaults, for example hideCollect true and
        // titleIcon 0.
        WebLaunchParam param = new WebLaunchParam();
        param.title = StringUtil.nullToEmpty(title);
        param.url = StringUtil.nullToEmpty(url);
        param.appId = appId;
        param.openAppIdForRp = openAppIdForRp;
        param.authType = authType;
        param.senderVid = senderVid;
        param.openAppFrom = openAppFrom;
        param.convType = convType;
        param.hideMore = hideMore;
        if (callback != null) {
            param.onWebFinish = new SelectResultCallback() {
                @Override
                public void onCallback(Activity activity, Object... results) {
                    // Only the first result is used. A missing result, or one that is not a
                    // Number, gives 0; for example results {1L} give 1 and results {"1"} give 0.
                    Object first = results == null || results.length == 0 ? null : results[0];
                    callback.onResult(first instanceof Number ? ((Number) first).intValue() : 0);
                }
            };
        }
        return buildWebIntent(context, param);
    }

    public static void openUrl(String title, String url, long appId, long openAppIdForRp, int authType, long senderVid,
                               int openAppFrom, int convType, boolean hideMore) {
        open(title, url, appId, openAppIdForRp, authType, senderVid, openAppFrom, convType, hideMore);
    }

    /** Opens the page from the application with appId, authType and the collect and more buttons as given. */
    public static void openUrl(String title, String url, long appId, int authType, boolean hideCollect, boolean hideMore) {
        // Unlike the by-value buildWebIntent, this keeps openAppFrom at its default of 2 and sets
        // hideCollect from the argument; no router check is made.
        WebLaunchParam param = new WebLaunchParam();
        param.title = StringUtil.nullToEmpty(title);
        param.url = StringUtil.nullToEmpty(url);
        param.appId = appId;
        param.authType = authType;
        param.hideCollect = hideCollect;
        param.hideMore = hideMore;
        ResourceUtil.startActivity(ResourceUtil.appContext, buildWebIntent(ResourceUtil.appContext, param));
    }

    public static Intent obtainIntent(Context context, String title, String url, long appId, long openAppIdForRp,
                                      int authType, long senderVid, int openAppFrom, int convType, boolean hideMore,
                                      PrivacyPageResultCallback callback) {
        return buildWebIntent(context, title, url, appId, openAppIdForRp, authType, senderVid, openAppFrom, convType,
                hideMore, callback);
    }

    /**
     * Keeps isGroupSendWeb false; the page starts for a result only when requestCode is above 0.
     */
    public static void launchUrl(Context context, String title, String url, int authType, boolean hideCollect,
                                 boolean skipRoute, int requestCode) {
        startWebActivityWithRequestCode(context, title, url, authType, hideCollect, skipRoute, requestCode);
    }

    public static void launchWithCookie(Context context, String title, String url, String iconUrl, boolean hideCollect,
                                        String banner, String cookie) {
        startWebActivityWithBanner(context, title, url, iconUrl, hideCollect, banner, cookie);
    }

    /**
     * Resolves the page's host in the background, so that opening the page soon after does not
     * wait for the name lookup.
     */
    public static void prefetch(Context context, String title, String url) {
        final String host = url == null ? null : Uri.parse(url).getHost();
        Logger.log("JsWebLauncher", new Object[]{"prefetch: ", title, host});
        if (StringUtil.isEmpty(host)) {
            return;
        }
        // The looked-up addresses are discarded; any exception, such as an unknown host, is logged
        // and swallowed on the background thread.
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    InetAddress.getAllByName(host);
                } catch (Exception e) {
                    Logger.log("JsWebLauncher", new Object[]{"prefetch failed: ", host, e});
                }
            }
        });
    }

    /**
     * Intent for the web page; note the (url, title) order of these two forms.
     */
    public static Intent newIntent(Context context, String url, String title) {
        // The arguments are swapped back into createWebIntent's (title, url) order.
        return createWebIntent(context, title, url);
    }

    public static Intent buildIntent(Context context, String url, String title) {
        return createWebIntent(context, title, url);
    }

    public static Intent createIntent(Context context, String title, String url) {
        return createWebIntent(context, title, url);
    }

    /**
     * Gives the failsafe intent: no router check, an empty title and a session-key request.
     */
    public static Intent createIntent(String url) {
        return obtainFailsafeIntent(url);
    }

    static public void startWebActivityForCommon(Context context, String title, String urlTemp, int authType) {
        // Passes an empty image url, hideCollect false, a null banner and client id 0 to the
        // eight-argument form.
        startWebActivityForCommon(context, title, urlTemp, "", false, null, 0L, authType);
    }

    static public void startWebActivityForCommon(Context context,
                                                 String title,
                                                 String urlTemp,
                                                 int authType,
                                                 boolean hideCollect,
                                                 int fromPageEnum) {
        Logger.log("JsWebLauncher", new Object[]{"startWebActivityForCommon: ", title, urlTemp});

        if (MK.getService(AppRouter.class).route(urlTemp)) {
            return;
        }

        String titleTemp = StringUtil.nullToEmpty(title);
        String url = StringUtil.nullToEmpty(urlTemp);

        Intent intent = createWebIntent(context, titleTemp, url);
        intent.putExtra("extra_web_hide_collect", hideCollect);
        intent.putExtra("extra_auth_type", authType);
        // The only launcher that puts extra_key_js_from_page; it sets no image, banner or app id
        // extras.
        intent.putExtra("extra_key_js_from_page", fromPageEnum);
        ResourceUtil.startActivity(context, intent);
    }


    static public void startWebActivityForCommon(Context context,
                                                 String title,
                                                 String urlTemp,
                                                 String imgUrlTemp,
                                                 boolean hideCollect,
                                                 String banner,
                                                 long client_id) {
        Logger.log("JsWebLauncher", new Object[]{"startWebActivityForCommon: ", title, urlTemp});

        if (MK.getService(AppRouter.class).route(urlTemp)) {
            return;
        }

        String titleTemp = StringUtil.nullToEmpty(title);
        String url = StringUtil.nullToEmpty(urlTemp);
        String imgUrl = StringUtil.nullToEmpty(imgUrlTemp);

        Intent intent = createWebIntent(context, titleTemp, url);
        intent.putExtra("extra_web_image_content_url", imgUrl);
        intent.putExtra("extra_web_hide_collect", hideCollect);
        intent.putExtra("extra_reqest_banner", banner);
        // client_id is put under extra_open_app_id; this form sets no auth type or offline extra.
        intent.putExtra("extra_open_app_id", client_id);
        ResourceUtil.startActivity(context, intent);
    }

    static public void startWebActivityForCommon(Context context,
                                                 String title,
                                                 String urlTemp,
                                                 String imgUrlTemp,
                                                 boolean hideCollect,
                                                 String banner,
                                                 long client_id,
                                                 int authType) {
        Logger.log("JsWebLauncher", new Object[]{"startWebActivityForCommon: ", title, urlTemp, authType});

        if (MK.getService(AppRouter.class).route(urlTemp)) {
            return;
        }

        Intent intent = createWebIntent(context, StringUtil.nullToEmpty(title), StringUtil.nullToEmpty(urlTemp));
        intent.putExtra("extra_web_image_content_url", StringUtil.nullToEmpty(imgUrlTemp));
        intent.putExtra("extra_web_hide_collect", hideCollect);
        intent.putExtra("extra_reqest_banner", banner);
        intent.putExtra("extra_open_app_id", client_id);
        // Offline mode is switched off explicitly here, while the form below takes it as an
        // argument.
        intent.putExtra("extra_enable_offline", false);
        intent.putExtra("extra_auth_type", authType);
        ResourceUtil.startActivity(context, intent);
    }

    static public void startWebActivityForCommon(Context context,
                                                 String title,
                                                 String urlTemp,
                                                 String imgUrlTemp,
                                                 boolean hideCollect,
                                                 String banner,
                                                 long client_id,
                                                 boolean enableJsOffline,
                                                 int reqCode) {
        Logger.log("JsWebLauncher", new Object[]{"startWebActivityForCommon: ", title, urlTemp, reqCode});

        if (MK.getService(AppRouter.class).route(urlTemp)) {
            return;
        }

        String titleTemp = StringUtil.nullToEmpty(title);
        String url = StringUtil.nullToEmpty(urlTemp);
        String imgUrl = StringUtil.nullToEmpty(imgUrlTemp);

        Intent intent = createWebIntent(context, titleTemp, url);
        intent.putExtra("extra_web_image_content_url", imgUrl);
        intent.putExtra("extra_web_hide_collect", hideCollect);
        intent.putExtra("extra_reqest_banner", banner);
        intent.putExtra("extra_open_app_id", client_id);
        intent.putExtra("extra_enable_offline", enableJsOffline);
        // Only a positive reqCode starts the page for a result; 0 or below starts it plainly.
        if (reqCode > 0) {
            ResourceUtil.startActivityForResult(context, reqCode, intent);
        } else {
            ResourceUtil.startActivity(context, intent);
        }
    }

    /**
     * 企业客户工具面板打开js参数
     */
    public static class EnterpriseCustomerToolsPanelParam implements Parcelable {
        /**
         * Static, so shared by every instance and never written to the Parcel; a value survives
         * only within this process until it is replaced.
         */
        private static Conversation sConversation;
        private static User sUser;

        public LocalJNI.ConversationKey mConversationKey = new LocalJNI.ConversationKey();
        public String mSessionTag = "";
        public long mSequenceNO;

        public EnterpriseCustomerToolsPanelParam() {
        }

        /**
         * Hands the stored user over and clears it, so a second call returns null until setUser
         * runs again. getConversation, by contrast, leaves its value in place.
         */
        static public User takeUser() {
            User userTemp = sUser;
            sUser = null;
            return userTemp;
        }

        static public Conversation getConversation() {
            return sConversation;
        }

        static public void setConversation(Conversation conv) {
            sConversation = conv;
        }

        static public void setUser(User user) {
            sUser = user;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here (key, tag, sequence) must match the read order in the Parcel
            // constructor, or the fields shift into one another.
            dest.writeParcelable(mConversationKey, flags);
            dest.writeString(mSessionTag);
            dest.writeLong(mSequenceNO);
        }

        protected EnterpriseCustomerToolsPanelParam(Parcel in) {
            // The class loader of ConversationKey is needed so the nested Parcelable can be
            // rebuilt.
            mConversationKey = in.readParcelable(LocalJNI.ConversationKey.class.getClassLoader());
            mSessionTag = in.readString();
            mSequenceNO = in.readLong();
        }

        public static final Creator<EnterpriseCustomerToolsPanelParam> CREATOR = new Creator<EnterpriseCustomerToolsPanelParam>() {
            @Override
            public EnterpriseCustomerToolsPanelParam createFromParcel(Parcel source) {
                return new EnterpriseCustomerToolsPanelParam(source);
            }

            @Override
            public EnterpriseCustomerToolsPanelParam[] newArray(int size) {
                return new EnterpriseCustomerToolsPanelParam[size];
            }
        };

        @Override
        public String toString() {
            // Only the conversation key appears in the text; the session tag and sequence number
            // are left out.
            return StringUtil.buildKeyValueString(new Object[]{
                            "mConversationKey",
                            mConversationKey}
            );
        }

    }
}
