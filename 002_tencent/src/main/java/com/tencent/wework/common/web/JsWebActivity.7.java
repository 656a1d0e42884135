package com.tencent.wework.common.web;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.OfflineResourceRichWebView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.common.web.jsapi3rd.JSFuncPreVerifyApi;
import com.tencent.wework.enterprise.worklog.api.IWorkLog$_CC;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.statistics.SS;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import unnamed.ActionMenu;
import unnamed.ActivityBridgeJsApi;
import unnamed.ActivityStateJsApi;
import unnamed.AppInfoJsApi;
import unnamed.AppMarketDetailJsApi;
import unnamed.AutoLinkDetector;
import unnamed.BrandWcPayJsApi;
import unnamed.ChooseInvoiceJsApi;
import unnamed.CommonJsApi;
import unnamed.ConfigCheckJsApi;
import unnamed.DebugJsApi;
import unnamed.DeviceActionJsApi;
import unnamed.DeviceInfoJsApi;
import unnamed.DownloadFileJsApi;
import unnamed.DownloadImageJsApi;
import unnamed.DownloadVoiceJsApi;
import unnamed.DropdownMenu;
import unnamed.EnterHwOpenTalkJsApi;
import unnamed.EnterVipServiceJsApi;
import unnamed.ExchangeStJsApi;
import unnamed.FetchWxOpenIdJsApi;
import unnamed.FilePreviewer;
import unnamed.HideAllMenuItemsJsApi;
import unnamed.HideMenuItemsJsApi;
import unnamed.HideOptionMenuJsApi;
import unnamed.HistoryBackJsApi;
import unnamed.HostActivityJsApi;
import unnamed.InstallStateJsApi;
import unnamed.JsApiHandler;
import unnamed.JsApiInstaller;
import unnamed.JumpToBindWxJsApi;
import unnamed.LaunchThirdAppJsApi;
import unnamed.LocationJsApi;
import unnamed.LogTemplateParam;
import unnamed.Logger3;
import unnamed.MediaPickerJsApi;
import unnamed.MediaPlaybackJsApi;
import unnamed.MenuConfigJsApi;
import unnamed.MenuJsApi;
import unnamed.MenuResetJsApi;
import unnamed.NetworkInfoJsApi;
import unnamed.OAuthChecker;
import unnamed.OpenViewJsApi;
import unnamed.PageControlJsApi;
import unnamed.PageEventJsApi;
import unnamed.PageNavigationJsApi;
import unnamed.PageStateJsApi;
import unnamed.PageVisibilityJsApi;
import unnamed.PreviewFileJsApi;
import unnamed.PreviewImageJsApi;
import unnamed.QueryHwOpenTalkJsApi;
import unnamed.ResourceInterceptor;
import unnamed.ScanCodeJsApi;
import unnamed.SetWebSwipeEnableJsApi;
import unnamed.ShareEmoticonJsApi;
import unnamed.ShareQqJsApi;
import unnamed.ShareQzoneJsApi;
import unnamed.ShareWeiboAppJsApi;
import unnamed.ShowAllMenuItemsJsApi;
import unnamed.ShowMenuItemsJsApi;
import unnamed.ShowOptionMenuJsApi;
import unnamed.StorageJsApi;
import unnamed.StringUtil2;
import unnamed.StringUtil3;
import unnamed.StringUtils;
import unnamed.SystemInfoJsApi;
import unnamed.ThreadUtil;
import unnamed.UploadFileJsApi;
import unnamed.UploadImageJsApi;
import unnamed.UploadVoiceJsApi;
import unnamed.UrlHandler;
import unnamed.UtilityJsApi;
import unnamed.ViewportJsApi;
import unnamed.VoiceJsApis;
import unnamed.WebContextJsApi;
import unnamed.WebEventListener;
import unnamed.WebLifecycleListener;
import unnamed.WebNavigationListener;
import unnamed.WebSsoHelper;
import unnamed.WebViewCleaner;
import unnamed.WindowControlJsApi;

public class JsWebActivity extends SuperActivity implements View.OnLongClickListener, DownloadListener, TopBarView.OnTopBarButtonClickListener, WebLifecycleListener, WebNavigationListener, WebEventListener {
    private int convType;
    protected TopBarView topBar = null;
    public WwWebView webView;
    protected FilePreviewer jsBridge;
    protected EmptyViewStub emptyView;
    private View mRootView;
    private String mUrl;
    private long externalVid;
    private View contentView;
    private View errorView;
    private TextView errorTextView;
    private String baseUserAgent;
    private Parcelable mParam;
    private boolean isWorkLogPreview;
    private WwJournal.MngJournalCommAppListItem journalAppItem;
    private HashSet<String> customSchemes;
    MenuJsApi[] jsApiHandlers2;
    ShareType shareType;
    private boolean blockedForNav;
    private Runnable finishTask;
    private ActionMenu actionMenu;
    private DropdownMenu[] jsApis;
    private final OAuthChecker.PageParams oauthInfo;
    private final OAuthChecker oauthChecker;
    protected ProgressBar mProgressBar;
    private long invoiceRequestId;

    public enum ShareType {
        WWLT,
        WX,
        WWSC,
        WWBBS,
        WWMS,
        WWTimeLine
    }

    /**
     * Reports and tags the URL before any check, so the visit is recorded even if the check later
     * redirects it. Without an OAuth check the page loads at once. Otherwise the load happens only
     * inside the callback.
     */
    protected final void checkAndLoadUrl() {
        boolean checkOAuth = this.oauthChecker.shouldCheckOAuth(this.mUrl);
        reportVisitUrl(this.mUrl);
        tagVisitUrl(this.mUrl);
        if (!checkOAuth) {
            loadCurrentUrl();
            return;
        }
        CheckUriOAuth2Callback2 callback = new CheckUriOAuth2Callback2() {
            @Override
            public void onResult(int errorCode, byte[] out) {
                String message = "";
                String redirectUrl = null;
                try {
                    // Any failure parsing the response is swallowed, leaving message empty and
                    // redirectUrl null, so the page falls back to mUrl with no banner text.
                    WwOpenapi.CheckOAuthRsp rsp = WwOpenapi.CheckOAuthRsp.parseFrom(out);
                    redirectUrl = StringUtil3.toUtf8String(rsp.redirecturl);
                    // Banner text is taken only for filterType 2; every other filter type passes
                    // an empty message.
                    if (rsp.filterType == 2) {
                        message = rsp.bannerMsg;
                    }
                } catch (Throwable th) {
                }
                JsWebActivity.this.showBannerMessage(message);
                String targetUrl = redirectUrl;
                if (TextUtils.isEmpty(targetUrl)) {
                    targetUrl = JsWebActivity.this.mUrl;
                }
                if (TextUtils.isEmpty(targetUrl)) {
                    targetUrl = JsWebActivity.this.mUrl;
                }
                // Reaching the continue_visit confirm page turns off needUriConfirm before the
                // next load.
                if (targetUrl != null && targetUrl.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")) {
                    JsWebActivity.this.oauthInfo.needUriConfirm = false;
                }
                Logger3.d("JsWebActivity", new Object[]{"initweb", "CheckOAuth2URL  result", Integer.valueOf(errorCode), redirectUrl, message, Boolean.valueOf(JsWebActivity.this.oauthInfo.needUriConfirm)});
                // A parameter error seen with the WeChat user agent reloads the page with the plain one
                if ((errorCode != 1100 && (redirectUrl == null || !redirectUrl.contains("open.work.weixin.qq.com") || !redirectUrl.contains("err_type=param_err")))
                        || !JsWebActivity.this.isWeChatUserAgent()) {
                    // The query parameters are appended to any query the target already has, e.g.
                    // "p?a=1" becomes "p?a=1&localId=L&name=N&timest=1700000000000". localId and
                    // name are added only when non-empty; timest is the current time in
                    // milliseconds, added only when vid is positive.
                    Uri uri = Uri.parse(targetUrl);
                    if (!StringUtil2.isEmpty(JsWebActivity.this.oauthInfo.localId)) {
                        uri = uri.buildUpon().appendQueryParameter("localId", JsWebActivity.this.oauthInfo.localId).build();
                    }
                    if (!StringUtil2.isEmpty(JsWebActivity.this.oauthInfo.localName)) {
                        uri = uri.buildUpon().appendQueryParameter("name", JsWebActivity.this.oauthInfo.localName).build();
                    }
                    if (JsWebActivity.this.oauthInfo.vid > 0L) {
                        uri = uri.buildUpon().appendQueryParameter("timest", String.valueOf(System.currentTimeMillis())).build();
                    }
                    // mUrl now holds the redirected, decorated URL, so later reloads and
                    // isAllowedWebPage see this value, not the one reported and tagged above.
                    JsWebActivity.this.mUrl = uri.toString();
                    JsWebActivity.this.webView.stopLoading();
                    JsWebActivity.this.loadCurrentUrl();
                    return;
                }
                // Restores the user agent saved before the MicroMessenger suffix was added and
                // reloads the original mUrl, not the redirect. If the check runs again,
                // isWeChatUserAgent is then false, so a repeated param error takes the normal
                // branch.
                JsWebActivity.this.webView.getSettings().setUserAgentString(ResourceInterceptor.appendUserAgent(JsWebActivity.this.baseUserAgent));
                JsWebActivity.this.webView.stopLoading();
                if (JsWebActivity.this.mUrl != null) {
                    JsWebActivity.this.reloadUrl(JsWebActivity.this.mUrl);
                }
            }
        };
        // A positive vid sends the check to the profile service with that vid. Otherwise the open
        // API checks it with sender, room, scene and room kind.
        if (this.oauthInfo.vid > 0L) {
            Logger3.d("JsWebActivity", new Object[]{"checkAndLoadUrl vid", Long.valueOf(this.oauthInfo.vid), this.mUrl});
            GrandProfileService.getService().CheckOAuth2URL(this.oauthInfo.vid, this.mUrl, callback);
            return;
        }
        IOpenApi$_CC.get().CheckOAuth2URL(this.mUrl, "", this.oauthInfo.senderVid, this.oauthInfo.roomId, this.oauthInfo.oauthScene, this.oauthInfo.isWxRoom, callback);
    }

    /**
     * Must run after bindView, since it reads webView settings. The user agent seen here, with
     * null treated as "", becomes baseUserAgent, the value that switchUserAgent and the OAuth
     * retry restore.
     */
    protected void initJsApi(FilePreviewer fp) {
        Logger3.d("JsWebActivity", new Object[]{"init3rdJsApi"});
        WebSettings settings = this.webView.getSettings();
        String userAgentString = settings.getUserAgentString();
        if (userAgentString == null) {
            userAgentString = "";
        }
        this.baseUserAgent = userAgentString;
        // isWeChatUserAgent looks for this exact suffix, so the two strings must change together.
        settings.setUserAgentString(ResourceInterceptor.appendUserAgent(this.baseUserAgent + " MicroMessenger/7.0.1"));
        settings.setSupportMultipleWindows(false);
        JsApiInstaller.install(this, fp);
        fp.addApi(new CommonJsApi(fp));
        fp.addNamedApi("queryCurrHWOpenTalk", new QueryHwOpenTalkJsApi(fp));
        fp.addNamedApi("enterHWOpenTalk", new EnterHwOpenTalkJsApi(fp));
        fp.addApi(new ConfigCheckJsApi(fp));
        fp.addApi(new JSFuncPreVerifyApi(fp));
        fp.addApi(new DeviceInfoJsApi(fp));
        fp.addApi(new NetworkInfoJsApi(fp));
        fp.addApi(new WindowControlJsApi(this, fp));
        fp.addApi(new PageNavigationJsApi(this, fp));
        // The same API is exposed under two names, each with its own handler instance.
        fp.addNamedApi("previewImage", new PreviewImageJsApi(this, fp));
        fp.addNamedApi("imagePreview", new PreviewImageJsApi(this, fp));
        fp.addNamedApi("previewFile", new PreviewFileJsApi(this, fp, "previewFile"));
        fp.addNamedApi("appmarketViewDetail", new AppMarketDetailJsApi(this, fp, "appmarketViewDetail"));
        fp.addNamedApi("launch3rdApp", new LaunchThirdAppJsApi(this, fp, "launch3rdApp"));
        fp.addNamedApi("uploadImage", new UploadImageJsApi(this, fp));
        fp.addNamedApi("uploadFile", new UploadFileJsApi(this, fp));
        fp.addNamedApi("downloadImage", new DownloadImageJsApi(this, fp));
        fp.addNamedApi("downloadFile", new DownloadFileJsApi(this, fp));
        fp.addApi(new MediaPickerJsApi(this, fp));
        fp.addApi(new ScanCodeJsApi(fp, true));
        fp.addApi(new OpenViewJsApi(this, fp));
        fp.addApi(new LocationJsApi(fp));
        // The menu visibility APIs all get the actionMenu and jsApis references held at this
        // moment; assigning new objects to these fields later does not reach them.
        fp.addApi(new HideOptionMenuJsApi(fp, this.actionMenu, this.jsApis));
        fp.addApi(new ShowOptionMenuJsApi(fp, this.actionMenu, this.jsApis));
        fp.addApi(new HideMenuItemsJsApi(fp, this.actionMenu, this.jsApis));
        fp.addApi(new ShowMenuItemsJsApi(fp, this.actionMenu, this.jsApis));
        fp.addApi(new ShowAllMenuItemsJsApi(fp, this.actionMenu, this.jsApis));
        fp.addApi(new HideAllMenuItemsJsApi(fp, this.actionMenu, this.jsApis));
        fp.addNamedApi("wwapp.jumpToBindWx", new JumpToBindWxJsApi(this));
        fp.addApi(new SystemInfoJsApi(fp));
        fp.addApi(new AppInfoJsApi(fp));
        fp.addNamedApi("wwapp.pageVisibility", new PageVisibilityJsApi(this));
        fp.addApi(new PageControlJsApi(fp, this));
        fp.addNamedApi("wwapp.enterVipService", new EnterVipServiceJsApi(fp));
        // A one-element array lets the menu listeners below and the shareWechat API read the same
        // share handler; jsApiHandlers2 keeps that same array.
        MenuJsApi[] shareHandler = {null};
        JsWebActivity$11 shareMessage = new JsWebActivity$11(this, fp, "sendAppMessage", this.actionMenu, "menu:share:appmessage", fp);
        shareHandler[0] = shareMessage;
        fp.addApi(shareMessage);
        this.jsApiHandlers2 = shareHandler;
        // When the page has registered sendAppMessage, shareType is set first so the result is
        // routed to the chosen target, and the page's own share data is used. Otherwise the
        // current page is shared natively.
        this.actionMenu.setItemListener(2003, new ActionMenu.OnItemClickListener() {
            @Override
            public boolean onItemClick(ActionMenu menu, int clickIndex) {
                if (shareHandler[0].canJsCall("sendAppMessage")) {
                    JsWebActivity.this.shareType = ShareType.WWSC;
                    shareHandler[0].invoke();
                } else {
                    JsWebActivity.this.collectCurrentPage();
                }
                return true;
            }
        });
        this.actionMenu.setItemListener(2007, new ActionMenu.OnItemClickListener() {
            @Override
            public boolean onItemClick(ActionMenu menu, int clickIndex) {
                // Counted on every click, whichever share path follows.
                SS.reportCount(SS.EmCountReportItem.WEBSHARE_COLLEAGUEBAR_CLICK_COUNT, 1);
                if (shareHandler[0].canJsCall("sendAppMessage")) {
                    JsWebActivity.this.shareType = ShareType.WWBBS;
                    shareHandler[0].invoke();
                } else {
                    JsWebActivity.this.shareToColleagueBar(JsWebActivity.this.getCurrentUrl(), JsWebActivity.this.getPageTitle(), JsWebActivity.this.getShareDescription(), JsWebActivity.this.getImageUrl());
                }
                return true;
            }
        });
        this.actionMenu.setItemListener(2008, new ActionMenu.OnItemClickListener() {
            @Override
            public boolean onItemClick(ActionMenu menu, int clickIndex) {
                if (shareHandler[0].canJsCall("sendAppMessage")) {
                    JsWebActivity.this.shareType = ShareType.WWMS;
                    shareHandler[0].invoke();
                } else {
                    menu.shareLinkToMessage(JsWebActivity.this.buildLinkMessage());
                }
                return true;
            }
        });
        this.actionMenu.setItemListener(2009, new ActionMenu.OnItemClickListener() {
            @Override
            public boolean onItemClick(ActionMenu menu, int clickIndex) {
                if (shareHandler[0].canJsCall("sendAppMessage")) {
                    JsWebActivity.this.shareType = ShareType.WWTimeLine;
                    shareHandler[0].invoke();
                } else {
                    menu.shareLinkToTimeline(JsWebActivity.this.buildLinkMessage());
                }
                return true;
            }
        });
        fp.addApi(new JsWebActivity$17(this, fp, "shareWechat", this.actionMenu, "menu:share:wechat", shareHandler, fp));
        fp.addApi(new JsWebActivity$18(this, fp, "shareTimeline", this.actionMenu, "menu:share:timeline"));
        fp.addApi(new ShareQqJsApi(fp, "shareQQ", this.actionMenu, "menu:share:qq"));
        fp.addApi(new ShareQzoneJsApi(fp, "shareQZone", this.actionMenu, "menu:share:QZone"));
        fp.addApi(new ShareWeiboAppJsApi(fp, "shareWeiboApp", this.actionMenu, "menu:share:weiboApp"));
        // Starting a recording shows a top-bar button and ending it clears the button; topBar is
        // null until bindView sets it.
        VoiceJsApis.StartRecord downloadHandler = new VoiceJsApis.StartRecord(fp, new VoiceJsApis.RecordListener() {
            @Override
            public void onBegin() {
                if (JsWebActivity.this.topBar != null) {
                    JsWebActivity.this.topBar.setButton(48, 0, 2131830019);
                }
            }

            @Override
            public void onEnd() {
                if (JsWebActivity.this.topBar != null) {
                    JsWebActivity.this.topBar.setButton(48, 0, 0);
                }
            }
        });
        fp.addApi(downloadHandler);
        // StopRecord holds the same StartRecord instance, so it stops the recording started
        // through it.
        fp.addApi(new VoiceJsApis.StopRecord(fp, downloadHandler));
        // Pause and stop act on this one PlayVoice instance.
        VoiceJsApis.PlayVoice queryHandler = new VoiceJsApis.PlayVoice(fp);
        fp.addApi(queryHandler);
        fp.addApi(new VoiceJsApis.PauseVoice(fp, queryHandler));
        fp.addApi(new VoiceJsApis.StopVoice(fp, queryHandler));
        fp.addNamedApi("uploadVoice", new UploadVoiceJsApi(fp, "uploadVoice", this));
        fp.addNamedApi("downloadVoice", new DownloadVoiceJsApi(fp, "downloadVoice", this));
        fp.addApi(new WebContextJsApi(fp, this));
        fp.addApi(new ExchangeStJsApi(fp, "exchangeST"));
        fp.addApi(new InstallStateJsApi(fp, "getInstallState"));
        fp.addNamedApi("getBrandWCPayRequest", new BrandWcPayJsApi(fp, "get_brand_wcpay_request"));
        fp.addNamedApi("fetchWXOpenIdRequest", new FetchWxOpenIdJsApi(fp, "fetchWXOpenIdRequest"));
        fp.addApi(new HostActivityJsApi(fp, this));
        // invoiceRequestId is a long, so the handler receives its value at this moment, not later
        // changes.
        fp.addNamedApi("chooseInvoice", new ChooseInvoiceJsApi(fp, "chooseInvoice", this.invoiceRequestId));
        fp.addApi(new HistoryBackJsApi(fp, "historyBack", this));
        fp.addApi(new DeviceActionJsApi(fp));
        fp.addApi(new MediaPlaybackJsApi(fp));
        fp.addApi(new MenuConfigJsApi(fp, this.actionMenu));
        fp.addApi(new MenuResetJsApi(fp, this.actionMenu));
        fp.addApi(new ActivityStateJsApi(fp, this));
        fp.addNamedApi("wwapp.shareEmoticon", new ShareEmoticonJsApi(this));
        fp.addApi(new UtilityJsApi(fp));
        fp.addApi(new PageEventJsApi(this, fp));
        fp.addApi(new PageStateJsApi(this, fp));
        fp.addApi(new SetWebSwipeEnableJsApi(this, fp, "setWebSwipeEnable"));
        // These extra groups register after the built-in APIs and before storage, viewport, debug
        // and the activity bridge.
        initAppMessageApi(fp);
        initShareLinkApi(fp);
        initPageEventApi(fp);
        initChatShareApi(fp);
        initEnterpriseApi(fp);
        initCalendarApi(fp);
        initComplainApi(fp);
        initExtraApi(fp);
        fp.addApi(new StorageJsApi(fp));
        fp.addApi(new ViewportJsApi(fp));
        fp.addApi(new DebugJsApi(fp));
        fp.addApi(new ActivityBridgeJsApi(fp, this));
    }

    /**
     * Acts only in work log preview mode, where journalAppItem is expected to be set; it supplies
     * the rule and template id for the settings screen.
     */
    public void showNoteTemplateSettings() {
        if (this.isWorkLogPreview) {
            SS.reportOperate(78502885, "note_option", 1);
            LogTemplateParam logTemplate = new LogTemplateParam();
            logTemplate.rule = this.journalAppItem.rule;
            logTemplate.templateId = this.journalAppItem.templateId;
            startActivity(IWorkLog$_CC.get().obtainIntent_LogTemplateSettingActivity(this, logTemplate));
        }
    }

    public long getRoomId() {
        return this.oauthInfo.roomId;
    }

    public int getConvType() {
        return this.convType;
    }

    public long getStartTime() {
        return this.externalVid;
    }

    protected final Parcelable getParam2() {
        return this.mParam;
    }

    protected void onBeforeInit() {
    }

    protected void onAfterInit() {
    }

    /**
     * A null URL, the listed admin paths, local asset pages, or a set blockedForNav all make the
     * page not allowed.
     */
    protected boolean isAllowedWebPage() {
        if (this.mUrl == null || this.mUrl.contains("wework_admin/approval_") || this.mUrl.contains("wework_admin/shenpi_") || this.mUrl.contains("wework_admin/worknote_") || this.mUrl.contains("android_asset/")) {
            return false;
        }
        if (this.blockedForNav) {
            return false;
        }
        return true;
    }

    /**
     * Five built-in schemes plus a comma-separated list from system settings. The HashSet drops
     * duplicates; entries are not trimmed, so " tel" differs from "tel". Any failure reading
     * settings is swallowed, leaving the built-in five and whatever was added before it.
     */
    public final void initSchemeWhiteList() {
        this.customSchemes.add("weixin");
        this.customSchemes.add("sms");
        this.customSchemes.add("mms");
        this.customSchemes.add("tel");
        this.customSchemes.add("mailto");
        try {
            byte[] scheme = Application.getInstance().GetSettingManager().readSystemInfo().scheme;
            if (scheme != null) {
                for (String item : StringUtils.fromBytes(scheme).split(",")) {
                    this.customSchemes.add(item);
                }
            }
            Logger3.d("JsWebActivity", new Object[]{"initSchemaWhiteListSet", this.customSchemes});
        } catch (Throwable th) {
        }
    }

    public boolean isWeChatUserAgent() {
        String userAgent = this.webView.getSettings().getUserAgentString();
        // Relies on getUserAgentString returning non-null; matches only the exact suffix added in
        // initJsApi.
        return userAgent.contains("MicroMessenger/7.0.1");
    }

    /**
     * Returns the previous user agent so the caller can restore it; the new one lacks the
     * MicroMessenger suffix.
     */
    public String switchUserAgent() {
        String originUA = this.webView.getSettings().getUserAgentString();
        this.webView.getSettings().setUserAgentString(ResourceInterceptor.appendUserAgent(this.baseUserAgent));
        return originUA;
    }

    public void scheduleTimeout() {
        // finishTask runs after 20000 ms, i.e. 20 seconds.
        ThreadUtil.postDelayed(this.finishTask, 20000L);
    }

    @Override
    public void bindView() {
        this.topBar = (TopBarView) findViewById(2131304652);
        this.mProgressBar = (ProgressBar) findViewById(2131302619);
        this.contentView = findViewById(2131305457);
        this.webView = (WwWebView) findViewById(2131305460);
        WebViewCleaner.init(this.webView);
        this.emptyView = (EmptyViewStub) findViewById(2131305456);
        this.mRootView = findViewById(2131303211);
        this.errorView = findViewById(2131301053);
        this.errorTextView = (TextView) findViewById(2131301054);
    }

    @Override
    public void dealScreenShootEvent() {
        // jsBridge may still be null; the event is sent only when the page is allowed to receive
        // onUserCaptureScreen.
        if (this.jsBridge != null && this.jsBridge.getJsApiContext().getApiChecker().canJsCall("onUserCaptureScreen")) {
            this.jsBridge.dispatchEvent("onUserCaptureScreen", new HashMap<>(1));
        }
    }

    class BizInvoiceUrlHandler implements UrlHandler {
        @Override
        public String name() {
            return "biz-invoice";
        }

        @Override
        public boolean handle(String url) {
            // A listed URL is not claimed here, so later handlers still see it.
            if (JsWebActivity.this.blockedUrls.contains(url)) {
                return false;
            }
            if (JsWebActivity.this.handleBizInvoiceUrl(url)) {
                return true;
            }
            return false;
        }
    }

    class AddFriendHandler implements UrlHandler {
        @Override
        public String name() {
            return "addfriend";
        }

        @Override
        public boolean handle(String url) {
            // The launcher gets a callback that finishes this activity and decides itself whether
            // to run it.
            if (ILaunch$_CC.get().handleAddFriend(url, new Runnable() {
                @Override
                public void run() {
                    JsWebActivity.this.finish();
                }
            })) {
                return true;
            }
            return false;
        }
    }

    class AutoLinkHandler implements UrlHandler {
        /**
         * Created once per handler; if the detector is null, this handler never claims a URL.
         */
        private AutoLinkDetector autoLinkHandler = IWorkLog$_CC.get().initLogAutoLinkHandler(JsWebActivity.this, 4);

        @Override
        public String name() {
            return "auto-link";
        }

        @Override
        public boolean handle(String url) {
            if (this.autoLinkHandler == null || !this.autoLinkHandler.handleLink(url)) {
                return false;
            }
            return true;
        }
    }

    class FilePreviewHandler implements UrlHandler {
        @Override
        public String name() {
            return "file-preview";
        }

        @Override
        public boolean handle(String url) {
            if (JsWebActivity.this.jsBridge == null || !ILaunch$_CC.get().handleFilePreviewFirst(JsWebActivity.this, url)) {
                return false;
            }
            // The bridge is told the URL was consumed only when the preview really took it.
            JsWebActivity.this.jsBridge.onUrlHandled();
            return true;
        }
    }

    // Covers the page and swallows every touch
    static class TouchBlockLayout extends FrameLayout {
        public TouchBlockLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(17170444));
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return true;
        }
    }

    class SchemeJumpUrlHandler implements UrlHandler {
        @Override
        public String name() {
            return "scheme-jump";
        }

        @Override
        public boolean handle(String url) {
            return ILaunch$_CC.get().handleUrlAction(JsWebActivity.this, url);
        }
    }

    class OfflineResUrlHandler implements UrlHandler {
        @Override
        public String name() {
            return "offline-res";
        }

        @Override
        public boolean handle(String url) {
            // Never claims the URL: it only checks offline resources when enabled and lets the
            // remaining handlers run.
            if (JsWebActivity.this.enableOffline) {
                OfflineResourceRichWebView.checkOfflineResource(JsWebActivity.this.webView, url);
            }
            return false;
        }
    }

    class JsApiUrlHandler implements UrlHandler {
        @Override
        public String name() {
            return "jsapi";
        }

        // The first handler whose prefix matches and that accepts the url stops the search
        @Override
        public boolean handle(String url) {
            boolean handled = false;
            Iterator<JsApiHandler> it2 = JsWebActivity.this.jsApiHandlers.iterator();
            while (it2.hasNext()) {
                JsApiHandler h = it2.next();
                String prefix = h.getUrlPrefix().toLowerCase();
                if (url == null || !url.toLowerCase().startsWith(prefix)) {
                    continue;
                }
                // A handler whose prefix matches but that returns false does not end the search.
                handled = h.handleJsApiUrl(url);
                if (handled) {
                    break;
                }
            }
            return handled;
        }
    }

    class WebSsoUrlHandler implements UrlHandler {
        @Override
        public String name() {
            return "web-sso";
        }

        @Override
        public boolean handle(String url) {
            // A handled SSO URL also closes this activity.
            if (!WebSsoHelper.handleSsoUrl(url, JsWebActivity.this)) {
                return false;
            }
            JsWebActivity.this.finish();
            return true;
        }
    }
}
