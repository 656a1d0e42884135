package com.tencent.wework.common.web;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.protobuf.nano.MessageNano;
import com.tencent.moai.platform.osslog.nano.Cmd80000687.OssLogReq;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.clouddisk.api.ICloudDisk$_CC;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.OfflineResourceRichWebView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.enterprise.worklog.api.IWorkLog$_CC;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwJournal.MngJournalCommAppListItem;
import com.tencent.wework.foundation.model.pb.WwOpenapi.GetCorpAppServiceInfoRsp;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.qydisk.api.IQyDisk$_CC;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import unnamed.OssLogHelper;
import unnamed.StringUtil2;
import unnamed.ImageTypeUtil;
import unnamed.ImageSaveUtil;
import unnamed.WebSsoHelper;
import unnamed.SelectResultCallback;
import unnamed.ImageLoader2;
import unnamed.ConfigFactory;
import unnamed.LogUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.JsApiEntry;
import unnamed.JsApiHandler;
import unnamed.PageInfoListener;
import unnamed.BaseJsFunc;
import unnamed.WebLifecycleListener;
import unnamed.WebNavigationListener;
import unnamed.WebEventListener;
import unnamed.PageLoadState;
import unnamed.FilePreviewer;
import unnamed.PageLifecycleListener;
import unnamed.WebExtensionBase;
import unnamed.WebSchemeHandler;
import unnamed.WebExtensionHost;
import unnamed.UrlHandler;
import unnamed.AutoLinkDetector;
import unnamed.CorpAppDetail;
import unnamed.ShareManager;

public class JsWebActivity extends SuperActivity implements OnLongClickListener, DownloadListener, TopBarView.OnTopBarButtonClickListener, WebLifecycleListener, WebNavigationListener, WebEventListener
{
    public enum ShareType {
        WWLT,
        WX,
        WWSC,
        WWBBS,
        WWMS,
        WWTimeLine;
    }
    
    class AddFriendHandler implements UrlHandler {
        @Override
        public String name() {
            return "addfriend";
        }
        
        @Override
        public boolean handle(final String s) {
            // The callback closes this activity once the add-friend flow has taken over.
            return ILaunch$_CC.get().handleAddFriend(s, new Runnable() {
                @Override
                public void run() {
                    JsWebActivity.this.finish();
                }
            });
        }
    }
    
    class AutoLinkHandler implements UrlHandler {
        private AutoLinkDetector autoLinkDetector = IWorkLog$_CC.get().initLogAutoLinkHandler(JsWebActivity.this, 4);
        
        @Override
        public String name() {
            return "auto-link";
        }
        
        @Override
        public boolean handle(final String s) {
            final AutoLinkDetector detector = this.autoLinkDetector;
            // The detector can be null when the work-log module returns none; every URL is then
            // left unhandled.
            return detector != null && detector.handleLink(s);
        }
    }
    
    class FilePreviewHandler implements UrlHandler {
        @Override
        public String name() {
            return "file-preview";
        }
        
        @Override
        public boolean handle(final String s) {
            // Needs a live bridge, because the bridge is told about the handled URL before true is
            // returned.
            if (JsWebActivity.this.jsBridge != null && ILaunch$_CC.get().handleFilePreviewFirst(JsWebActivity.this, s)) {
                JsWebActivity.this.jsBridge.onUrlHandled();
                return true;
            }
            return false;
        }
    }
    
    /**
     * Full-screen black container for the web page's custom (video) view; swallows all touches.
     */
    static class CustomViewContainer extends FrameLayout {
        public CustomViewContainer(final Context context) {
            super(context);
            // 17170444 = android.R.color.black
            setBackgroundColor(context.getResources().getColor(17170444));
        }
        
        @Override
        public boolean onTouchEvent(final MotionEvent event) {
            return true;
        }
    }
    
    class BizInvoiceHandler implements UrlHandler {
        @Override
        public String name() {
            return "biz-invoice";
        }
        
        @Override
        public boolean handle(final String s) {
            // A URL already recorded in handledInvoiceUrls is not claimed again, even if it still
            // looks like an invoice URL.
            return !JsWebActivity.this.handledInvoiceUrls.contains(s) && JsWebActivity.this.isBizInvoiceUrl(s);
        }
    }
    
    class JsApiSchemeHandler implements UrlHandler {
        @Override
        public String name() {
            return "jsapi";
        }
        
        /**
         * The prefix match ignores case on both sides, and a null URL is never handled. A handler
         * whose prefix matches but which returns false lets later handlers try; the first true
         * result stops the search.
         */
        @Override
        public boolean handle(final String s) {
            boolean handled = false;
            for (final JsApiHandler handler : JsWebActivity.this.jsApiHandlers) {
                final String prefix = handler.getSchemePrefix().toLowerCase();
                // The prefix is lower-cased on every loop pass, so a handler's prefix can use any
                // case.
                if (s == null || !s.toLowerCase().startsWith(prefix)) {
                    continue;
                }
                handled = handler.handleUrl(s);
                if (handled) {
                    break;
                }
            }
            return handled;
        }
    }
    
    class OfflineResourceHandler implements UrlHandler {
        @Override
        public String name() {
            return "offline-res";
        }
        
        @Override
        public boolean handle(final String s) {
            if (JsWebActivity.this.enableOffline) {
                OfflineResourceRichWebView.handleOfflineUrl(JsWebActivity.this.webView, s);
            }
            return false;
        }
    }
    
    class SchemeJumpHandler implements UrlHandler {
        @Override
        public String name() {
            return "scheme-jump";
        }
        
        @Override
        public boolean handle(final String s) {
            return ILaunch$_CC.get().handleUrlAction(JsWebActivity.this, s);
        }
    }
    
    class WebSsoHandler implements UrlHandler {
        @Override
        public String name() {
            return "web-sso";
        }
        
        @Override
        public boolean handle(final String s) {
            // A handled SSO URL also closes this activity.
            if (WebSsoHelper.handleSsoUrl(s, JsWebActivity.this)) {
                JsWebActivity.this.finish();
                return true;
            }
            return false;
        }
    }
    
    static boolean DEBUG;
    private static String[] TOPICS = { "TOPIC_STATIC_EVENT", "WWAPIHelper", "tpf_has_change_rule" };
    private static HashSet<String> sHandledUrls;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS;
    private static JsResult sPendingJsResult = null;
    private static int sJsDialogType = 0;
    private static Bundle sSavedBundle = new Bundle();
    static String debugUrlRegex;
    static String debugUrlReplace;
    private long conversationId;
    private int messageType;
    private long messageId;
    private long messageSeq;
    private int messageSubType;
    private int pageSource;
    private int convType;
    private View customView;
    protected TopBarView mTopBar = null;
    public WwWebView webView;
    private CorpAppDetail appInfo;
    private String jumpUrl;
    private HashMap<String, FilePreviewer> jsHandlers;
    protected FilePreviewer jsBridge;
    private ValueCallback<Uri> fileChooserCallback;
    private ValueCallback<Uri[]> filePathCallback;
    protected EmptyViewStub emptyView;
    private View errorView;
    private TextView errorTextView;
    private String subTitle;
    protected int titleIcon;
    private String contentDesc;
    String contentIcon;
    private boolean hideCollect;
    Bitmap siteIcon;
    private PageLoadState pageLoadState;
    private boolean pageStarted;
    private boolean pageFinished;
    private int authType;
    private boolean isWorkLogPreview;
    private MngJournalCommAppListItem journalAppItem;
    private long appId;
    private long startLoadTime;
    private int reportScene;
    private BaseJsFunc jsCallbackNotifier;
    private String lastTitle;
    private String lastUrl;
    private boolean blockedForNav;
    private PageInfoListener pageInfoListener;
    private DropdownMenu[] dropdownMenus;
    private View loadingView;
    private ArrayList<JsApiHandler> jsApiHandlers;
    private ArrayList<PageLifecycleListener> pageLifecycleListeners;
    String qrResult;
    private Runnable forceSystemWebViewTask;
    private String mLoadUrl;
    private FrameLayout customViewContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private GetCorpAppServiceInfoRsp corpAppServiceInfo;
    private boolean corpAppInfoLoaded;
    private Boolean trafficReported;
    private final WebExtensionHost webExtensionHost;
    private final WebSchemeHandler.WebSchemeHandlerConfig schemeHandlerConfig;
    private final WebSchemeHandler schemeHandler;
    final UrlHandler[] urlHandlers;
    private long pageStartTime;
    private boolean pageLoaded;
    boolean delayedReload;
    private long lastResumeTime;
    protected boolean enableOffline;
    private int jsCallbackSeq;
    JsApiEntry[] jsApiEntries;
    private Bitmap longClickBitmap;
    private long invoiceRequestId;
    private String pendingUrl;
    private String historyCallbackId;
    private String approvalRecordUrl;
    private LinkMessage forwardLinkMessage;
    LinkMessage shareLinkMessage;
    ShareType shareType;
    private HashSet<String> handledInvoiceUrls;
    private HashSet<String> blockedUrls;
    private long lastRefreshTime;
    private boolean x5Reported;
    private String failUrl;
    OnClickListener retryClickListener;
    String imageUrl;
    private String transaction;
    private int requestCode;
    private SelectResultCallback selectResultCallback;
    protected View mContentView = null;
    private Parcelable mParam;
    String mPath;
    protected ProgressBar mProgressBar;
    private View mRootView;
    protected String mTitle;
    private String mUrl;
    
    static {
        DEBUG = false;
        debugUrlRegex = null;
        debugUrlReplace = null;
        sHandledUrls = new HashSet<>();
        // -1 for both sizes is MATCH_PARENT, so a view added with these params fills its parent.
        COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(-1, -1);
    }
    
    public JsWebActivity() {
        pageInfoListener = null;
        dropdownMenus = new DropdownMenu[] { null };
        mProgressBar = null;
        loadingView = null;
        webView = null;
        jsApiHandlers = new ArrayList<>();
        pageLifecycleListeners = new ArrayList<>();
        jsHandlers = new HashMap<>();
        jsBridge = null;
        mUrl = null;
        subTitle = null;
        mTitle = null;
        titleIcon = 0;
        contentDesc = null;
        contentIcon = null;
        siteIcon = null;
        pageLoadState = new PageLoadState();
        requestCode = -1;
        pageStarted = false;
        pageFinished = false;
        jumpUrl = null;
        isWorkLogPreview = false;
        journalAppItem = null;
        messageSeq = 0L;
        jsCallbackNotifier = null;
        lastTitle = "";
        lastUrl = "";
        pageSource = 1;
        blockedForNav = false;
        pageStartTime = 0L;
        convType = 0;
        pageLoaded = false;
        delayedReload = false;
        enableOffline = false;
        jsCallbackSeq = 0;
        longClickBitmap = null;
        invoiceRequestId = 0L;
        pendingUrl = null;
        historyCallbackId = null;
        approvalRecordUrl = null;
        forwardLinkMessage = null;
        shareLinkMessage = null;
        shareType = ShareType.WWLT;
        handledInvoiceUrls = new HashSet<>();
        blockedUrls = new HashSet<>();
        lastRefreshTime = 0L;
        x5Reported = false;
        failUrl = null;
        retryClickListener = new OnClickListener() {
            @Override
            public void onClick(final View view) {
                // onRefresh runs while failUrl still holds the failed page; failUrl is cleared
                // only after that call.
                JsWebActivity.this.onRefresh();
                JsWebActivity.this.failUrl = null;
            }
        };
        mPath = null;
        qrResult = null;
        imageUrl = null;
        // Falls back to the system WebView when the X5 core fails on Android 7.0+
        forceSystemWebViewTask = new Runnable() {
            @Override
            public void run() {
                if (ResourceUtil.getSdkInt() >= 24) {
                    LogUtil.d("JsWebActivity", new Object[] { "x5err" });
                    // The time of the forced switch is stored in preferences before the SDK is
                    // told to use the system WebView.
                    ConfigFactory.getInstance().getPreferences().setLong("webview_force_use_system_time", System.currentTimeMillis());
                    QbSdk.forceSysWebView();
                }
            }
        };
        mLoadUrl = "";
        corpAppInfoLoaded = false;
        trafficReported = null;
        // The extension host reads the live mUrl and webView fields on each call, so it tracks
        // whatever page and view the activity holds at that moment. Its loadUrl goes through
        // loadPage.
        webExtensionHost = new WebExtensionBase() {
            {
                addWebExtension(JsWebActivity.this);
            }
            
            public String getLoadUrl() {
                return JsWebActivity.this.mUrl;
            }
            
            public WebView getWebView() {
                return JsWebActivity.this.webView;
            }
            
            public void loadUrl(final String s) {
                JsWebActivity.this.loadPage(s);
            }
        };
        schemeHandlerConfig = new WebSchemeHandler.WebSchemeHandlerConfig();
        schemeHandler = new WebSchemeHandler(webExtensionHost, schemeHandlerConfig);
        // The order of this array is the order logged below. OfflineResourceHandler always returns
        // false, so it only prepares offline resources and never claims a URL.
        this.urlHandlers = new UrlHandler[] { new FilePreviewHandler(), new JsApiSchemeHandler(), new AutoLinkHandler(), new AddFriendHandler(), new OfflineResourceHandler(), new SchemeJumpHandler(), new BizInvoiceHandler(), new WebSsoHandler(),
                new FallbackSchemeHandler(), new ExtraSchemeHandler(), schemeHandler };
        final ArrayList<String> names = new ArrayList<>();
        for (final UrlHandler handler : this.urlHandlers) {
            names.add(handler.name());
        }
        LogUtil.i("JsWebActivity", new Object[] { "init WebSchemeHandler in order:", names.toString() });
    }
    
    final void shareImageToWx(final Bitmap bitmap) {
        // A null bitmap is ignored, so nothing is shared.
        if (bitmap == null) {
            return;
        }
        LogUtil.d("JsWebActivity", new Object[] { "onShareImageToWx", ShareManager.getInstance().shareImage(this, bitmap, null, null, false, null) });
    }
    
    private void notifyWxBusinessUrlBack(final int n, final String s) {
        LogUtil.v("JsWebActivity", new Object[] { "doOnWxBusinessUrlBack", n, s });
        final FilePreviewer jsBridge = this.jsBridge;
        // The JS callback is made only when the page may call wwapp.onWxBusinessUrlBack, so a
        // missing bridge or permission drops the result silently.
        if (jsBridge != null && jsBridge.getJsFuncs().getCallRegistry().canJsCall("wwapp.onWxBusinessUrlBack")) {
            final Map<String, Object> map = new HashMap<>();
            map.put("type", n);
            map.put("resultInfo", s);
            this.jsBridge.callJs("wwapp.onWxBusinessUrlBack", map);
        }
    }
    
    final void forwardImageToDisk(final String s, final boolean b) {
        // Only images already in the loader cache can be forwarded; anything else is logged and
        // dropped. The flag chooses which disk module receives the file.
        if (ImageLoader2.getInstance().isCached(s, 0, false)) {
            final String resolveImagePath = this.resolveImagePath(ImageLoader2.getInstance().getCachedPath(s, 0, false));
            if (b) {
                IQyDisk$_CC.get().forwardToCloudDisk(this, resolveImagePath, ICloudDisk$_CC.get().generateImageFileName(resolveImagePath));
            }
            else {
                ICloudDisk$_CC.get().forwardToCloudDisk(this, resolveImagePath, ICloudDisk$_CC.get().generateImageFileName(resolveImagePath));
            }
        }
        else {
            LogUtil.e("JsWebActivity", new Object[] { "handleImageToDisk err", s });
        }
    }
    
    private void reportCorpAppTraffic(final String s, final boolean b) {
        // An activity without a positive app id never reports, and never consults the config.
        if (this.appId <= 0L) {
            return;
        }
        // trafficReported is a lazy three-state cache: null means not yet checked. It is set to
        // false before the lookup, so a failure anywhere in the profile chain leaves reporting off
        // for this activity instead of retrying on every call.
        if (this.trafficReported == null) {
            this.trafficReported = false;
            try {
                for (final long n : Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().webTrafficReportConfig.corpappids) {
                    if (this.appId == n) {
                        this.trafficReported = true;
                        break;
                    }
                }
            }
            catch (Throwable t) {
                // missing report config leaves reporting off
            }
        }
        if (!this.trafficReported) {
            return;
        }
        final OssLogReq ossLogReq = new OssLogReq();
        ossLogReq.corpappid = this.appId;
        ossLogReq.corpid = IAccount$_CC.get().getCorpId();
        ossLogReq.url = s;
        // The command number matches the OssLogReq message type imported for it.
        OssLogHelper.send(80000687, MessageNano.toByteArray(ossLogReq));
    }
    
    /**
     * Returns the step count n, lengthened by one extra step back when the back target is the
     * "continue visit" confirm page, so going back skips it. For example, with current index 5 and
     * n = -1, if entry 4 is that page the result is -2. A null view or null history list returns n
     * unchanged, and forward steps (n >= 0) are never adjusted.
     */
    private int findBackStepIndex(final WebView webView, final int n) {
        int index = n;
        if (webView == null) {
            return index;
        }
        final WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
        if (copyBackForwardList == null) {
            return index;
        }
        final int currentIndex = copyBackForwardList.getCurrentIndex();
        final int size = copyBackForwardList.getSize();
        int i = 0;
        // The loop only logs each entry, apart from the one check on the target entry. A target
        // outside the list is never visited, so n comes back unchanged.
        while (i != size) {
            final WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(i);
            if (itemAtIndex == null) {
                LogUtil.d("JsWebActivity", new Object[] { String.format("History#%1$d: null url", i) });
            }
            else {
                LogUtil.d("JsWebActivity", new Object[] { String.format("History#%1$d: %2$s - %3$s", i, itemAtIndex.getTitle(), itemAtIndex.getUrl()) });
                if (i == currentIndex) {
                    LogUtil.w("JsWebActivity", new Object[] { String.format("History#%1$d: [current] %2$s", i, itemAtIndex.getUrl()) });
                }
                if (i == currentIndex + n) {
                    LogUtil.w("JsWebActivity", new Object[] { String.format("History#%1$d: [target] %2$s", i, itemAtIndex.getUrl()) });
                    // skip the "continue visit" confirm page when going back
                    if (index < 0 && itemAtIndex.getUrl() != null && itemAtIndex.getUrl().contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")) {
                        --index;
                    }
                }
            }
            ++i;
        }
        return index;
    }
    
    private void goSaveImage(final Bitmap bitmap, final String localPath, final boolean showProgress) {
        if (showProgress) {
            this.showProgress("");
        }
        // Copying and encoding run on a worker thread. The progress dialog is dismissed there only
        // if this call showed it.
        ThreadUtil.runOnWorker(new Runnable() {
            @Override
            public void run() {
                final String s = localPath;
                // An existing local file is copied as-is, keeping a GIF as .gif and anything else
                // as .jpg. Without that file, the bitmap is encoded instead.
                if (FileUtil.isFileExist(s)) {
                    LogUtil.i("JsWebActivity", new Object[] { "goSaveImage", s });
                    final String saveDir = ImageSaveUtil.getSaveDir(JsWebActivity.this);
                    final String string = saveDir + ((ImageTypeUtil.getImageType(s) == EmojiInfo.TYPE_GIF) ? ".gif" : ".jpg");
                    FileUtil.copyFile(s, string);
                    ImageSaveUtil.addToGallery(JsWebActivity.this, string);
                    ToastUtil.show(ResourceUtil.getString(2131828948), 1);
                }
                else {
                    final String saveBitmapToFile = ImageSaveUtil.saveBitmapToFile(JsWebActivity.this, bitmap);
                    // An empty path means the bitmap could not be written, so the failure toast is
                    // shown and nothing is added to the gallery.
                    if (TextUtils.isEmpty(saveBitmapToFile)) {
                        ToastUtil.show(ResourceUtil.getString(2131826798), 1);
                    }
                    else {
                        ImageSaveUtil.addToGallery(JsWebActivity.this, saveBitmapToFile);
                        ToastUtil.show(ResourceUtil.getString(2131828948), 1);
                    }
                }
                if (showProgress) {
                    JsWebActivity.this.dismissProgress();
                }
            }
        });
    }
    
    /**
     * Only one custom view can be shown at a time. A second request is hidden at once through its
     * own callback, so the page is not left waiting for a view that never appears.
     */
    private void showCustomView(final View customView, final IX5WebChromeClient.CustomViewCallback callback) {
        if (this.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        // Assumes the window decor view is a FrameLayout. The container covers the whole decor,
        // and the status bar is hidden while it is shown.
        final FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        customViewContainer = new CustomViewContainer(this);
        customViewContainer.addView(customView, COVER_SCREEN_PARAMS);
        decorView.addView(customViewContainer, COVER_SCREEN_PARAMS);
        this.customView = customView;
        setStatusBarVisible(false);
        // The callback is kept so the page can be told later when this view is hidden.
        this.customViewCallback = callback;
    }
    
    private void returnLinkMessageResult(final LinkMessage message) {
        final Intent intent = new Intent();
        intent.putExtra("extra_key_link_message_result_title", StringUtil2.toSafeString(message.title));
        intent.putExtra("extra_key_link_message_result_desc", StringUtil2.toSafeString(message.description));
        intent.putExtra("extra_key_link_message_result_image", StringUtil2.toSafeString(message.imageUrl));
        // -1 is Activity.RESULT_OK. The title, description and image are passed through
        // StringUtil2.toSafeString before being put into the result.
        setResult(-1, intent);
        finish();
    }
}
