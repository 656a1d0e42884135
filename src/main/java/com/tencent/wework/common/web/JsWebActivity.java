/*
 * Shows a web page full screen and connects it to native app features through a JavaScript bridge.
 * initData reads the launch extras, builds the page menu and calls setupJsBridge, which registers
 * the native functions the page may call. initView then sets up the top bar and calls initWebView,
 * which configures the WebView and its chrome and view clients and starts the load through
 * checkAndLoadUrl and loadPageUrl. Each navigation first passes through the ordered urlHandlers
 * chain, and each resource request through the interceptors and the offline package. Results from
 * pickers and other screens return through onActivityResult to JS callback ids kept in jsHandlers
 * or to the file chooser callbacks. Static fields such as instanceHash, loadedUrls and
 * webViewState are shared by every instance.
 */
package com.tencent.wework.common.web;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.nano.MessageNano;
import com.tencent.moai.platform.osslog.nano.Cmd80000687.OssLogReq;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.clouddisk.api.ICloudDisk$_CC;
import com.tencent.wework.colleague.api.ColleagueNewPostActivity_Param;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.OfflineResourceRichWebView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.common.web.jsapi3rd.JSFuncPreVerifyApi;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.worklog.api.IWorkLog$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.filescan.api.IFileScan$_CC;
import com.tencent.wework.foundation.callback.CheckUriOAuth2Callback2;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetApprovalSessionCallback;
import com.tencent.wework.foundation.callback.IPostApprovalImageCallback;
import com.tencent.wework.foundation.callback.IRedEnvelopesQueryDetailCallBack;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.GrandProfileService;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.RedEnvelopesQueryDetailResult;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwJournal.MngJournalCommAppListItem;
import com.tencent.wework.foundation.model.pb.WwJournal.MngJournalTemplateRule;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwLoginKeys.LoginKeys;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwOpenapi.GetCorpAppServiceInfoRsp;
import com.tencent.wework.foundation.model.pb.WwOpenapi.WSNewCorpAppDetail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.qydisk.api.IQyDisk$_CC;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.tcntdoc.api.ITcntDoc;
import com.tencent.wework.voip.api.IVoip$_CC;
import com.tencent.wework.wedoc.api.IWeDoc;
import com.tencent.wework.wxapi.WXEntryActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import unnamed.AccountApi;
import unnamed.ActionMenu;
import unnamed.ActivityBridgeJsApi;
import unnamed.ActivityStateJsApi;
import unnamed.AppConfig;
import unnamed.AppDetailReport;
import unnamed.AppInfoJsApi;
import unnamed.AppInfoJsFunc;
import unnamed.AppMarketDetailJsApi;
import unnamed.MenuJsApi;
import unnamed.ArrayResultCallback;
import unnamed.AudioApi;
import unnamed.BaseCoreJsFunc;
import unnamed.BaseJsApiSet;
import unnamed.BatteryApi;
import unnamed.BitmapUtil;
import unnamed.BrandWcPayJsApi;
import unnamed.CalendarApi;
import unnamed.CommonCallback;
import unnamed.CameraApi;
import unnamed.CameraParams;
import unnamed.ChatApi;
import unnamed.ChooseImageFunc;
import unnamed.ChooseInvoiceJsApi;
import unnamed.ClipboardApi;
import unnamed.CollectionEntity;
import unnamed.CommonJsApi;
import unnamed.ConfigCheckJsApi;
import unnamed.ContactApi;
import unnamed.CustomerStaffConfigFunc;
import unnamed.DebugJsApi;
import unnamed.DeviceActionJsApi;
import unnamed.DeviceInfoJsApi;
import unnamed.DialogUtil;
import unnamed.DocDriveAuthHelper;
import unnamed.DownloadFileJsApi;
import unnamed.DownloadImageJsApi;
import unnamed.DownloadVoiceJsApi;
import unnamed.EnterHwOpenTalkJsApi;
import unnamed.EnterVipServiceJsApi;
import unnamed.EventJsFunc;
import unnamed.ExchangeStJsApi;
import unnamed.ExtraJsApiSet;
import unnamed.ExtraJsFunc1;
import unnamed.ExtraJsFunc10;
import unnamed.ExtraJsFunc11;
import unnamed.ExtraJsFunc12;
import unnamed.ExtraJsFunc13;
import unnamed.ExtraJsFunc14;
import unnamed.ExtraJsFunc15;
import unnamed.ExtraJsFunc16;
import unnamed.ExtraJsFunc17;
import unnamed.ExtraJsFunc3;
import unnamed.ExtraJsFunc4;
import unnamed.ExtraJsFunc5;
import unnamed.ExtraJsFunc6;
import unnamed.ExtraJsFunc7;
import unnamed.ExtraJsFunc8;
import unnamed.ExtraJsFunc9;
import unnamed.FetchWxOpenIdJsApi;
import unnamed.FileApi;
import unnamed.FileDownloadCallback;
import unnamed.FileNameHelper;
import unnamed.FileTypeUtil;
import unnamed.GetAppInfoFunc;
import unnamed.GetBrandWCPayFunc;
import unnamed.GetUserInfoFunc;
import unnamed.HideAllMenuItemsJsApi;
import unnamed.HideMenuItemsJsApi;
import unnamed.HideOptionMenuJsApi;
import unnamed.HistoryBackJsApi;
import unnamed.HostActivityJsApi;
import unnamed.ImageApi;
import unnamed.ImageCacheManager;
import unnamed.ImageLoadCallback;
import unnamed.ImageMediaData;
import unnamed.ImagePicker;
import unnamed.InputDialog;
import unnamed.InstallStateJsApi;
import unnamed.JournalPageStatusFunc;
import unnamed.JournalSettingFunc;
import unnamed.JsApiGroup;
import unnamed.JsApiInstaller;
import unnamed.JsApiRegistrar;
import unnamed.JsFileDownloader;
import unnamed.JsFileDownloader.DownloadCallback;
import unnamed.JsInitHelper;
import unnamed.JsLoadableHandler;
import unnamed.JsNativeApi;
import unnamed.JsPageLoader;
import unnamed.JsPageLoader.JsLoadCallback;
import unnamed.JsPageLoader.JsUrlFilter;
import unnamed.JsPageMonitor;
import unnamed.JsPrivateHandler;
import unnamed.JsRuntimeConfig;
import unnamed.JumpToBindPhoneFunc;
import unnamed.JumpToBindWxFunc;
import unnamed.JumpToBindWxJsApi;
import unnamed.JumpToRealNameFunc;
import unnamed.KvClearFunc;
import unnamed.KvContainsFunc;
import unnamed.KvParser;
import unnamed.KvStore;
import unnamed.LaunchThirdAppJsApi;
import unnamed.ListItem;
import unnamed.LocalIdHelper;
import unnamed.LocationApi;
import unnamed.LocationJsApi;
import unnamed.LogFunc;
import unnamed.TemplateInfo;
import unnamed.Logger;
import unnamed.LpcFunc;
import unnamed.MediaPickerJsApi;
import unnamed.MediaPlaybackJsApi;
import unnamed.MenuConfigJsApi;
import unnamed.ShareFunc;
import unnamed.MenuResetJsApi;
import unnamed.MessageItem;
import unnamed.ModifyJobSummaryFunc;
import unnamed.NamedCoreJsFunc;
import unnamed.NavigationApi;
import unnamed.NetworkApi;
import unnamed.NetworkInfoJsApi;
import unnamed.NotifyWebviewEventFunc;
import unnamed.OAuthChecker;
import com.tencent.wework.wedoc.model.api.IKeyBoardVisibleListener;
import unnamed.OpenContactProfileFunc;
import unnamed.OpenUrlFunc;
import unnamed.OpenViewJsApi;
import unnamed.OpenWeworkChatFunc;
import unnamed.OpenWeworkChatPrivateFunc;
import unnamed.OssLogHelper;
import unnamed.OsslogFunc;
import unnamed.OutFriendAuthSettingFunc;
import unnamed.PageControlJsApi;
import unnamed.PageEventJsApi;
import unnamed.PageNavigationJsApi;
import unnamed.PageStateJsApi;
import unnamed.PageVisibilityJsApi;
import unnamed.PayApi;
import unnamed.PermissionHelper;
import unnamed.PreviewFileFunc;
import unnamed.PreviewFileJsApi;
import unnamed.PreviewImageJsApi;
import unnamed.PreviewImagesFunc;
import unnamed.KvSetFunc;
import unnamed.QrScanner;
import unnamed.QueryHwOpenTalkJsApi;
import unnamed.RefreshWorkflowDataFunc;
import unnamed.ResourceInterceptor;
import unnamed.ScanCodeJsApi;
import unnamed.ScreenApi;
import unnamed.SelectContactsFunc;
import unnamed.SelectImageFunc;
import unnamed.SelectOneUserFunc;
import unnamed.SelectTimeFunc;
import unnamed.SelectorDialogFunc;
import unnamed.SendCardMsgFunc;
import unnamed.SetWebSwipeEnableFunc;
import unnamed.SetWebSwipeEnableJsApi;
import unnamed.SettingApi;
import unnamed.ShareApi;
import unnamed.ShareEmoticonJsApi;
import unnamed.ShareHelper;
import unnamed.ShareQqJsApi;
import unnamed.ShareQzoneJsApi;
import unnamed.ShareToWeixinFunc;
import unnamed.ShareWeiboAppJsApi;
import unnamed.ShowActionMenuFunc;
import unnamed.ShowAlertFunc;
import unnamed.ShowAlertWithInputFunc;
import unnamed.ShowAllMenuItemsJsApi;
import unnamed.ShowMenuItemsJsApi;
import unnamed.ShowOptionMenuJsApi;
import unnamed.ShowTipsFunc;
import unnamed.StorageApi;
import unnamed.StorageJsApi;
import unnamed.StringUtil;
import unnamed.ImageTypeUtil;
import unnamed.ImageSaveUtil;
import unnamed.SupplyCheckInStatusFunc;
import unnamed.SystemInfoJsApi;
import unnamed.TrustDomainManager;
import unnamed.UploadFileJsApi;
import unnamed.UploadImageJsApi;
import unnamed.UploadManager;
import unnamed.UploadVoiceJsApi;
import unnamed.UrlNormalizer;
import unnamed.UrlUtil;
import unnamed.UtilityJsApi;
import unnamed.VideoApi;
import unnamed.ViewUtils;
import unnamed.ViewportJsApi;
import unnamed.VoiceJsApis;
import unnamed.VoiceprintAuthFunc;
import unnamed.WebContextJsApi;
import unnamed.WebErrorReport;
import unnamed.WebPageApi;
import unnamed.WebReportBuilder;
import unnamed.WebSsoHelper;
import unnamed.SelectResultCallback;
import unnamed.ImageLoader2;
import unnamed.ConfigFactory;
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
import unnamed.LogAutoLinkHandler;
import unnamed.AppItemData;
import unnamed.ShareManager;
import unnamed.WebUrlHelper;
import unnamed.WebViewApi;
import unnamed.WebViewCleaner;
import unnamed.WebViewDelegate;
import unnamed.WindowControlJsApi;
import unnamed.WorkflowSessionKeyFunc;
import unnamed.Wx3rdJsApiHandler;
import unnamed.ActionSheetBuilder;

/**
 * Hosts a WwWebView and acts as its long-click, download, top bar, lifecycle, navigation and event
 * listener. The UrlHandler classes below each claim a URL by returning true from handle.
 * <p>
 * Hosts a web page that reaches native functions through a JavaScript bridge and routes special
 * URLs to UrlHandler implementations by name. Top bar button 8 is shared by several entrances that
 * JavaScript can set.
 */
public class JsWebActivity extends SuperActivity implements OnLongClickListener, DownloadListener, TopBarView.OnTopBarButtonClickListener, WebLifecycleListener, WebNavigationListener, WebEventListener
{
    /**
     * Names the target of a share that went through the page's own sendAppMessage handler. The
     * action menu listeners in initJsApi set it just before they invoke that handler, and it
     * starts as WWLT.
     */
    public enum ShareType {
        WWLT,
        WX,
        WWSC,
        WWBBS,
        WWMS,
        WWTimeLine;
    }
    
    /**
     * Passes the url to the launch module's add-friend handling, along with a task that closes
     * this page. The url is claimed only when that handling returns true.
     */
    class AddFriendHandler implements UrlHandler {
        /**
         * 返回一个协议名，即addfriend域名，表示该UrlHandler负责处理该协议
         */
        @Override
        public String name() {
            return "addfriend";
        }
        
        /**
         * 处理addfriend相关的url，允许走默认的打开url
         * @return true 表示不走默认打开url的逻辑，false表示走默认打开url的逻辑
         */
        @Override
        public boolean handle(final String url) {
            return ILaunch$_CC.get().handleAddFriend(url, new Runnable() {
                @Override
                public void run() {
                    JsWebActivity.this.finish();
                }
            });
        }
    }
    
    /**
     * Claims a url only when the work log auto-link detector exists and accepts the link.
     */
    class AutoLinkHandler implements UrlHandler {
        /**
         * Built from this activity and the value 4 when the handler is created. If
         * initLogAutoLinkHandler returns null, this handler claims no url.
         */
        private LogAutoLinkHandler autoLinkDetector = IWorkLog$_CC.get().initLogAutoLinkHandler(JsWebActivity.this, 4);
        
        @Override
        public String name() {
            return "auto-link";
        }
        
        @Override
        public boolean handle(final String url) {
            // Reads the field into a local so the null check and the call use the same reference.
            final LogAutoLinkHandler detector = this.autoLinkDetector;
            return detector != null && detector.handleLink(url);
        }
    }
    
    /**
     * Lets the launch module open a file preview for the url before the page navigates to it. This
     * only happens once a bridge exists.
     */
    class FilePreviewHandler implements UrlHandler {
        /**
         * 返回一个协议名，即file-preview域名，表示该UrlHandler负责处理该协议
         */
        @Override
        public String name() {
            return "file-preview";
        }
        
        /**
         * 处理file-preview相关的url
         * @return true 表示不走默认打开url的逻辑，false表示走默认打开url的逻辑
         */
        @Override
        public boolean handle(final String url) {
            // Without a bridge the url is never offered for preview. When a url is claimed, the
            // bridge is told it was handled.
            if (JsWebActivity.this.jsBridge != null && ILaunch$_CC.get().handleFilePreviewFirst(JsWebActivity.this, url)) {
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
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }
        
        @Override
        public boolean onTouchEvent(final MotionEvent event) {
            return true;
        }
    }
    
    /**
     * Claims urls that the invoice check accepts, except urls already in handledInvoiceUrls.
     */
    class BizInvoiceHandler implements UrlHandler {
        @Override
        public String name() {
            return "biz-invoice";
        }
        
        @Override
        public boolean handle(final String url) {
            // The set lookup comes first, so urls in the set skip isBizInvoiceUrl. That call
            // starts the asynchronous invoice CheckURL request for every matching url, so
            // evaluating it is not a pure test.
            return !JsWebActivity.this.handledInvoiceUrls.contains(url) && JsWebActivity.this.isBizInvoiceUrl(url);
        }
    }
    
    /**
     * Offers the url to each registered JS API handler whose scheme prefix matches. Handlers are
     * tried in the order they were added to jsApiHandlers.
     */
    class JsApiSchemeHandler implements UrlHandler {
        @Override
        public String name() {
            return "jsapi";
        }
        
        @Override
        public boolean handle(final String url) {
            boolean handled = false;
            for (final JsApiHandler handler : JsWebActivity.this.jsApiHandlers) {
                // Both the prefix and the url are lower-cased before comparing, so a handler with
                // prefix "Abc" also matches a url starting with "aBC".
                final String prefix = handler.getSchemePrefix().toLowerCase();
                // A null url skips every handler, so the method returns false.
                if (url == null || !url.toLowerCase().startsWith(prefix)) {
                    continue;
                }
                // The first handler that returns true ends the loop. A false result moves on to
                // the next handler whose prefix matches.
                handled = handler.handleUrl(url);
                if (handled) {
                    break;
                }
            }
            return handled;
        }
    }
    
    /**
     * Hands the url to the offline package code when offline mode is on. It always returns false,
     * so later handlers and the default load still see the url.
     */
    class OfflineResourceHandler implements UrlHandler {
        @Override
        public String name() {
            return "offline-res";
        }
        
        @Override
        public boolean handle(final String url) {
            if (JsWebActivity.this.enableOffline) {
                OfflineResourceRichWebView.handleWxworkUrl(JsWebActivity.this.webView, url);
            }
            return false;
        }
    }
    
    /**
     * Lets the launch module act on the url as an in-app jump. Its result decides whether the load
     * is claimed.
     */
    class SchemeJumpHandler implements UrlHandler {
        @Override
        public String name() {
            return "scheme-jump";
        }
        
        @Override
        public boolean handle(final String url) {
            return ILaunch$_CC.get().handleUrlAction(JsWebActivity.this, url);
        }
    }
    
    /**
     * When the SSO helper accepts the url, this page closes and the url is claimed. Otherwise the
     * chain goes on to the next handler.
     */
    class WebSsoHandler implements UrlHandler {
        @Override
        public String name() {
            return "web-sso";
        }
        
        @Override
        public boolean handle(final String url) {
            if (WebSsoHelper.handleSsoUrl(url, JsWebActivity.this)) {
                JsWebActivity.this.finish();
                return true;
            }
            return false;
        }
    }
    
    /**
     * Gates the url rewriting in debugReplaceUrl and the preference reads in getDebugUrlRegex and
     * getDebugUrlReplace. The static block sets it to false.
     */
    static boolean DEBUG;
    /**
     * Event center topics this page listens to. onTPFEvent handles all three, and finish and
     * onDestroy remove the listener using this same array.
     */
    private static String[] TOPICS = { "TOPIC_STATIC_EVENT", "WWAPIHelper", "tpf_has_change_rule" };
    /**
     * Urls whose certificate fallback check passed in checkUrlAllowed. The set is static and also
     * reachable as loadedUrls, so a later check for the same url in any instance answers at once.
     */
    private static HashSet<String> sHandledUrls;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS;
    private static JsResult sPendingJsResult = null;
    private static int sJsDialogType = 0;
    private static Bundle sSavedBundle = new Bundle();
    /**
     * The debug regex and replacement, read lazily from preferences. While a value is empty it is
     * read again on each call.
     */
    static String debugUrlRegex;
    static String debugUrlReplace;
    /**
     * Conversation of the message this page relates to, from extra_related_conv_id.
     * addToFavorites, forwardToSelected and onForwardMsg use it together with messageId or
     * forwardMsgId.
     */
    private long conversationId;
    private int messageType;
    private long messageId;
    private long messageSeq;
    private int messageSubType;
    private int pageSource;
    private int convType;
    /**
     * The full-screen view from onShowCustomView. It is non-null exactly while that view is shown,
     * which is how showCustomView, hideCustomView and onKeyDown tell that state.
     */
    private View customView;
    protected TopBarView mTopBar = null;
    public WwWebView webView;
    private AppItemData appInfo;
    private String jumpUrl;
    /**
     * Maps a JS callback id to the bridge that should receive its result. dispatchJsCallback
     * removes the entry after one delivery, so each id is answered at most once.
     */
    private HashMap<String, FilePreviewer> jsHandlers;
    /**
     * Set by setupJsBridge only for handler sets that are JsLoadableHandler, so it can stay null.
     * Every caller in this class checks it before use.
     */
    protected FilePreviewer jsBridge;
    /**
     * Pending answer for the older single-file chooser. Each path in onActivityResult and the
     * sheet's cancel listener answers it and then sets it to null, so the engine hears back once
     * per request.
     */
    private ValueCallback<Uri> fileChooserCallback;
    /**
     * Pending answer for the multi-file chooser, answered and cleared the same way as
     * fileChooserCallback.
     */
    private ValueCallback<Uri[]> filePathCallback;
    protected EmptyViewStub emptyView;
    private View errorView;
    private TextView errorTextView;
    private String subTitle;
    protected int titleIcon;
    private String contentDesc;
    String contentIcon;
    private boolean hideCollect;
    /**
     * Favicon from onReceivedIcon. getLinkMessage uses it as PNG image data when no content image
     * url is known.
     */
    Bitmap siteIcon;
    /**
     * Also reachable as jsBridge2. Its pageReady, historyBackDisabled and closeOnBack flags steer
     * onPageStarted, onBackPressed and handleBack.
     */
    private PageLoadState pageLoadState;
    private boolean pageStarted;
    private boolean pageFinished;
    /**
     * Read from extra_auth_type, and forced to 3 when the url needs document drive auth. The value
     * 3 makes button 128 refresh the page, ends the SSO auth in finish and closes the page in
     * onStop. The values 1 and 3 both route the first load through url auth.
     */
    private int authType;
    private boolean isWorkLogPreview;
    private MngJournalCommAppListItem journalAppItem;
    private long appId;
    /**
     * Zero until checkLoadState records the time of the first request made by an app page.
     */
    private long startLoadTime;
    private int reportScene;
    private BaseJsFunc jsCallbackNotifier;
    private String lastTitle;
    private String lastUrl;
    /**
     * From extra_key_hide_more. When true, isAllowedWebPage refuses the page menu.
     */
    private boolean blockedForNav;
    private PageInfoListener pageInfoListener;
    /**
     * One-slot array that is also reachable as jsApis and is handed to the menu JS APIs. A share
     * bar created later in the slot is therefore seen by every holder of the array.
     */
    private DropdownMenu[] dropdownMenus;
    private View loadingView;
    /**
     * Handlers that are asked about jsapi urls and detached in onDestroy. Each setupJsBridge call
     * adds its bridge and a page monitor here.
     */
    private ArrayList<JsApiHandler> jsApiHandlers;
    /**
     * Also reachable as jsLoaders. Its listeners receive onPageStarted and onPageFinished and are
     * detached in onDestroy.
     */
    private ArrayList<PageLifecycleListener> pageLifecycleListeners;
    String qrResult;
    /**
     * Also reachable as finishTask. scheduleTimeout posts it 20 seconds after a load starts, and a
     * received icon, title or finished page removes it, so it only runs on loads that deliver none
     * of these in time.
     */
    private Runnable forceSystemWebViewTask;
    private String mLoadUrl;
    private FrameLayout customViewContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private GetCorpAppServiceInfoRsp corpAppServiceInfo;
    private boolean corpAppInfoLoaded;
    /**
     * Null until reportCorpAppTraffic first runs. After that it caches whether this app id is in
     * the profile's traffic report list.
     */
    private Boolean trafficReported;
    private final WebExtensionHost webExtensionHost;
    private final WebSchemeHandler.WebSchemeHandlerConfig schemeHandlerConfig;
    private final WebSchemeHandler schemeHandler;
    /**
     * Tried in array order by shouldOverrideUrlLoading. The first handler that returns true claims
     * the navigation, and the remaining handlers are not asked.
     */
    final UrlHandler[] urlHandlers;
    private long pageStartTime;
    private boolean pageLoaded;
    /**
     * From extra_key_is_group_send_web. When true, isLocalPage is true, the current url is
     * reloaded 10 seconds after each page start, and the link is handed back as the result once
     * the share info has been read.
     */
    boolean delayedReload;
    private long lastResumeTime;
    /**
     * Read from extra_enable_offline. It controls whether loadPage, the offline url handlers and
     * shouldInterceptRequest use the offline package.
     */
    protected boolean enableOffline;// 启用离线包加速功能标识位
    private int jsCallbackSeq;
    JsApiEntry[] jsApiEntries;
    /**
     * Bitmap decoded from a data: image url on long press. It is recycled before the next long
     * press and in onDestroy.
     */
    private Bitmap longClickBitmap;
    private long invoiceRequestId;
    /**
     * Holds the callback id of the last utility.shareToWeixin call. onResume answers it from
     * WXEntryActivity.lastRespResult.
     */
    private String pendingUrl;
    private String historyCallbackId;
    /**
     * Set by showApprovalRecordListEntrance. A tap on top bar button 8 loads it when no forward
     * link message is set.
     */
    private String approvalRecordUrl;
    /**
     * Set by showForwardApprovalDataEntrance and cleared by showApprovalRecordListEntrance. While
     * it is set, getLinkMessage returns it and top bar button 8 shares it.
     */
    private LinkMessage forwardLinkMessage;
    LinkMessage shareLinkMessage;
    ShareType shareType;
    private HashSet<String> handledInvoiceUrls;
    /**
     * Invoice urls whose CheckURL failed. BizInvoiceUrlHandler lets them through on the reload
     * that follows, so they load as normal pages.
     */
    private HashSet<String> blockedUrls;
    private long lastRefreshTime;
    private boolean x5Reported;
    /**
     * Url of the last page shown with the unable-to-open error. onReceivedTitle and onPageFinished
     * skip their normal handling for it, and the retry listener clears it.
     */
    private String failUrl;
    OnClickListener retryClickListener;
    String imageUrl;
    private String transaction;
    private int requestCode;
    private SelectResultCallback selectResultCallback;
    protected View mContentView = null;
    private Parcelable mParam;
    /**
     * Local copy of the long-pressed image that sendToContacts sends. It is reset to null each
     * time the image menu opens.
     */
    String mPath;
    protected ProgressBar mProgressBar;
    private View mRootView;
    protected String mTitle;
    private String mUrl;
    private ArrayList<PageLifecycleListener> jsLoaders;
    private long appId2;
    /**
     * From extra_open_app_from with a default of 2, and passed to each bridge in setupJsBridge.
     */
    private int bridgeMode;

    private static HashSet<String> loadedUrls;
    private int fromType;

    private long forwardMsgId;
    private int forwardConvType;

    String qrType;
    String qrContent;
    private boolean needApprovalSession;
    /**
     * The page info menu created in initData. It must exist before initActionMenu,
     * registerMenuActions and initJsApi run, since all three wire listeners on it.
     */
    private PageInfoListener actionMenu;
    private boolean paidBannerShown;
    private String lishiCallbackId;
    protected TopBarView topBar = null;
    private DropdownMenu[] jsApis;
    /**
     * One-slot array holding the sendAppMessage share function, set by initJsApi.
     * fetchPageShareInfo reads it to decide how to hand the link back.
     */
    MenuJsApi[] jsApiHandlers2;
    /**
     * The JS dialog result kept from the latest alert, confirm or prompt shown by the active
     * instance.
     */
    private static JsResult standingResult = null;

    /**
     * Hash code of the instance that last ran onCreate, onStart or onResume. JS dialogs raised in
     * any other instance are cancelled at once.
     */
    private static int instanceHash = 0;
    private PageLoadState jsBridge2;

    /**
     * Time of the last HTTP auth answer. A new auth request within 2 seconds of it clears the
     * saved credentials for that host before looking them up.
     */
    private long lastAuthTime;

    private String lastOverrideUrl;

    /**
     * Schemes that shouldOverrideUrlLoading opens in another app. initSchemeWhiteList fills it.
     */
    private HashSet<String> customSchemes;

    private Runnable finishTask;

    final UrlHandler[] schemeHandlers;
    private static final String TAG = "JsWebActivity";

    public static final String EXTRA_JS_CALLBACK_ID = "extra_js_callback_id";
    LinkMessage linkMessage;

    private int sourceType;
    private View contentView;
    /**
     * The user agent before initJsApi appended its marker. switchUserAgent, applyMapUserAgent and
     * the OAuth retry in checkAndLoadUrl restore it.
     */
    private String baseUserAgent;
    private int invoiceSource;

    View.OnClickListener errorClickListener;
    private long externalVid;
    /**
     * Parameters of the OAuth check. initData fills them from intent extras, and checkAndLoadUrl
     * and finish read them.
     */
    private final OAuthChecker.PageParams oauthInfo;
    private final OAuthChecker oauthChecker;
    private int applyType;
    private int jsFromPage;
    /**
     * Set through setFlag. When true, onResume dismisses the progress dialog.
     */
    private boolean flag;

    /**
     * Callback read from extra_key_on_web_finish, run each time finish is called.
     */
    private SelectResultCallback onWebFinishMethod;
    /**
     * Key of the url to load, in the intent or in saved state. onSaveInstanceState writes the
     * current url under it, and loadPageUrl prefers it over mUrl when it is present.
     */
    public static final String SAVE_KEY_URL = "save_key_url";
    public static final String SAVE_KEY_IMAGE_CALLBACK_ID = "save_key_callback_id";
    public static final String SAVE_KEY_COMPRESS_MODE = "save_key_compress_mode";
    /**
     * Request code for the real-name screen. An OK result reloads the page.
     */
    public static final int REQUESR_CODE_REAL_NAME_VERIFICATION = 1112;
    /**
     * Request code of the album preview opened after a camera shot. Its result feeds the stored JS
     * callback and the file choosers.
     */
    public static final int REQUEST_CODE_SELECT_IMAGE2 = 1104;
    /**
     * Request code for the camera. An OK result opens the album preview with the captured file.
     */
    public static final int REQUEST_CODE_SHOT_IMAGE = 1105;
    private int reportType;

    /**
     * WebView state saved in onSaveInstanceState and restored in onCreate. It is static, so it
     * outlives the activity object, and onCreate clears it after use.
     */
    private static Bundle webViewState = new Bundle();

    /**
     * Cancelled and reset at the start of each onCreate inside a try block, which also absorbs the
     * case where it is null.
     */
    private static JsResult standingDialog = null;
    private String tipText;
    
    static {
        DEBUG = false;
        debugUrlRegex = null;
        debugUrlReplace = null;
        sHandledUrls = new HashSet<>();
        loadedUrls = sHandledUrls;
        // A view added with these params fills its parent.
        COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }
    
    /**
     * Sets every field to its start value and builds the url handler chain. The inner handler
     * classes need this outer instance, so the chain is built here rather than in the static
     * block.
     */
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
        // Retry either reloads or restarts the load through onRefresh. It then clears failUrl so
        // the next title and finish events are handled again.
        retryClickListener = new OnClickListener() {
            @Override
            public void onClick(final View view) {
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
                    Logger.d("JsWebActivity", new Object[] { "x5err" });
                    // Stores the time of the switch in preferences before forcing the system
                    // WebView.
                    ConfigFactory.getInstance().getPreferences().setLong("webview_force_use_system_time", System.currentTimeMillis());
                    QbSdk.forceSysWebView();
                }
            }
        };
        mLoadUrl = "";
        corpAppInfoLoaded = false;
        trafficReported = null;
        // Extension host for WebSchemeHandler. It reads the url and WebView from this activity and
        // loads through loadPage, so traffic reporting and offline handling apply to its loads
        // too.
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
            
            public void loadUrl(final String url) {
                JsWebActivity.this.loadPage(url);
            }
        };
        schemeHandlerConfig = new WebSchemeHandler.WebSchemeHandlerConfig();
        schemeHandler = new WebSchemeHandler(webExtensionHost, schemeHandlerConfig);
        // Order matters here. File preview and jsapi urls are tried first and the generic scheme
        // handler last, so the scheme handler only sees urls that no other handler claimed.
        this.urlHandlers = new UrlHandler[] { new FilePreviewHandler(), new JsApiSchemeHandler(), new AutoLinkHandler(), new AddFriendHandler(), new OfflineResourceHandler(), new SchemeJumpHandler(), new BizInvoiceHandler(), new WebSsoHandler(),
                new DocDriveHostUrlHandler(), new WeDocUrlHandler(), schemeHandler };
        // The handler names are logged in chain order, which shows the order in the logs.
        final ArrayList<String> names = new ArrayList<>();
        for (final UrlHandler handler : this.urlHandlers) {
            names.add(handler.name());
        }
        Logger.i("JsWebActivity", new Object[] { "init WebSchemeHandler in order:", names.toString() });
        // The fields below are the names other parts of this class use for the same objects.
        schemeHandlers = urlHandlers;
        finishTask = forceSystemWebViewTask;
        jsLoaders = pageLifecycleListeners;
        jsBridge2 = pageLoadState;
        jsApis = dropdownMenus;
        customSchemes = new HashSet<>();
        // The checker is built over the same params object that initData fills in later.
        oauthInfo = new OAuthChecker.PageParams();
        oauthChecker = new OAuthChecker(oauthInfo);
    }
    
    /**
     * Shares a bitmap through ShareManager and logs the value it returns. A null bitmap does
     * nothing.
     */
    final void shareImageToWx(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Logger.d("JsWebActivity", new Object[] { "onShareImageToWx", ShareManager.getInstance().shareImage(this, bitmap, null, null, false, null) });
    }
    
    /**
     * Forwards a business url result to the page, but only if the page may receive
     * wwapp.onWxBusinessUrlBack. onTPFEvent calls it for static event type 2.
     */
    private void notifyWxBusinessUrlBack(final int type, final String resultInfo) {
        Logger.v("JsWebActivity", new Object[] { "doOnWxBusinessUrlBack", type, resultInfo });
        final FilePreviewer jsBridge = this.jsBridge;
        if (jsBridge != null && jsBridge.getJsFuncs().getCallRegistry().canJsCall("wwapp.onWxBusinessUrlBack")) {
            final Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("resultInfo", resultInfo);
            this.jsBridge.callJs("wwapp.onWxBusinessUrlBack", map);
        }
    }
    
    /**
     * Forwards a cached image to one of the two cloud disk modules, chosen by toQyDisk. The cache
     * file is first copied to a temp path through resolveImagePath. An image that is not cached is
     * only logged.
     */
    final void forwardImageToDisk(final String imageUrl, final boolean toQyDisk) {
        if (ImageLoader2.getInstance().isCached(imageUrl, 0, false)) {
            final String imagePath = this.resolveImagePath(ImageLoader2.getInstance().getCachedPath(imageUrl, 0, false));
            if (toQyDisk) {
                IQyDisk$_CC.get().forwardToCloudDisk(this, imagePath, ICloudDisk$_CC.get().generateImageFileName(imagePath));
            }
            else {
                ICloudDisk$_CC.get().forwardToCloudDisk(this, imagePath, ICloudDisk$_CC.get().generateImageFileName(imagePath));
            }
        }
        else {
            Logger.e("JsWebActivity", new Object[] { "handleImageToDisk err", imageUrl });
        }
    }
    
    /**
     * Sends an OSS log with the app id, corp id and url for apps in the profile's traffic report
     * list. The list is searched once per page: trafficReported goes from null to false before the
     * search, so a failed lookup leaves it false. Pages without a positive app id never report.
     */
    private void reportCorpAppTraffic(final String url, final boolean intercepted) {
        if (this.appId <= 0L) {
            return;
        }
        if (this.trafficReported == null) {
            this.trafficReported = false;
            try {
                // The first matching id sets the flag and ends the search.
                for (final long corpAppId : Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().webTrafficReportConfig.corpappids) {
                    if (this.appId == corpAppId) {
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
        ossLogReq.url = url;
        OssLogHelper.send(80000687, MessageNano.toByteArray(ossLogReq));
    }
    
    /**
     * Returns the step count (steps), lengthened by one extra step back when the back target is the
     * "continue visit" confirm page, so going back skips it. For example, with current index 5 and
     * steps = -1, if entry 4 is that page the result is -2. A null view or null history list returns steps
     * unchanged, and forward steps (steps >= 0) are never adjusted.
     */
    private int findBackStepIndex(final WebView webView, final int steps) {
        int index = steps;
        if (webView == null) {
            return index;
        }
        // The list is read as a copy, so walking it does not move the WebView's history.
        final WebBackForwardList history = webView.copyBackForwardList();
        if (history == null) {
            return index;
        }
        final int currentIndex = history.getCurrentIndex();
        final int size = history.getSize();
        int i = 0;
        // The loop only logs each entry, apart from the one check on the target entry. A target
        // outside the list is never visited, so steps comes back unchanged.
        while (i != size) {
            final WebHistoryItem item = history.getItemAtIndex(i);
            if (item == null) {
                Logger.d("JsWebActivity", new Object[] { String.format("History#%1$d: null url", i) });
            }
            else {
                Logger.d("JsWebActivity", new Object[] { String.format("History#%1$d: %2$s - %3$s", i, item.getTitle(), item.getUrl()) });
                if (i == currentIndex) {
                    Logger.w("JsWebActivity", new Object[] { String.format("History#%1$d: [current] %2$s", i, item.getUrl()) });
                }
                if (i == currentIndex + steps) {
                    Logger.w("JsWebActivity", new Object[] { String.format("History#%1$d: [target] %2$s", i, item.getUrl()) });
                    // skip the "continue visit" confirm page when going back
                    if (index < 0 && item.getUrl() != null && item.getUrl().contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")) {
                        --index;
                    }
                }
            }
            ++i;
        }
        return index;
    }
    
    /** Saves the pressed image: the local file when there is one, else the bitmap. */
    final void saveImage(Bitmap bitmap, String localPath, boolean showProgress) {
        goSaveImage(bitmap, localPath, showProgress);
    }

    /** Sends the image at mPath (and the message) to the picked contacts and groups. */
    final void forwardImageToContacts(IContactItem[] items, SendExtraInfo extraInfo, int op) {
        sendToContacts(items, extraInfo, op);
    }

    /**
     * Whether a filter of the page's content stops the action on the pressed image (forward, save
     * or share): no such filter is set up for this screen, so none is stopped.
     */
    final boolean packetFilterInterceptFlag(String imageUrl, Bitmap bitmap, int actionId) {
        return false;
    }

    /**
     * Saves on a worker thread. An existing local file is copied with a .gif or .jpg extension
     * chosen from its type; otherwise the bitmap is written out. The saved copy is added to the
     * gallery and a toast reports the result. When showProgress is true, the progress shown first
     * is dismissed at the end of the worker task.
     */
    private void goSaveImage(final Bitmap bitmap, final String localPath, final boolean showProgress) {
        if (showProgress) {
            this.showProgress("");
        }
        ThreadUtil.runOnWorker(new Runnable() {
            @Override
            public void run() {
                if (FileUtil.isFileExist(localPath)) {
                    Logger.i("JsWebActivity", new Object[] { "goSaveImage", localPath });
                    final String saveDir = ImageSaveUtil.newImageSavePath(JsWebActivity.this);
                    // The extension follows the file's content type, not its name. For example, a
                    // GIF stored without an extension is saved as .gif.
                    final String savePath = saveDir + ((ImageTypeUtil.getImageType(localPath) == EmojiInfo.TYPE_GIF) ? ".gif" : ".jpg");
                    FileUtil.copyFile(localPath, savePath);
                    ImageSaveUtil.addToGallery(JsWebActivity.this, savePath);
                    ToastUtil.show(ResourceUtil.getString(2131828948), 1);
                }
                else {
                    final String savedPath = ImageSaveUtil.saveBitmapToFile(JsWebActivity.this, bitmap);
                    // An empty path means the bitmap could not be written, so a failure toast is
                    // shown and nothing is added to the gallery.
                    if (TextUtils.isEmpty(savedPath)) {
                        ToastUtil.show(ResourceUtil.getString(2131826798), 1);
                    }
                    else {
                        ImageSaveUtil.addToGallery(JsWebActivity.this, savedPath);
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
     * Puts the page's full-screen view over the whole window inside a black container that
     * swallows touches, and hides the status bar. A second request while one is already shown is
     * refused by telling its callback at once that the view is hidden.
     */
    private void showCustomView(final View customView, final IX5WebChromeClient.CustomViewCallback callback) {
        if (this.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        final FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        customViewContainer = new CustomViewContainer(this);
        customViewContainer.addView(customView, COVER_SCREEN_PARAMS);
        decorView.addView(customViewContainer, COVER_SCREEN_PARAMS);
        this.customView = customView;
        setStatusBarVisible(false);
        // Kept so hideCustomView can tell the engine that the view was closed.
        this.customViewCallback = callback;
    }
    
    /**
     * Hands the link's title, description and image url back as this screen's OK result, then
     * closes the screen.
     */
    private void returnLinkMessageResult(final LinkMessage message) {
        final Intent intent = new Intent();
        intent.putExtra("extra_key_link_message_result_title", StringUtil.toSafeString(message.title));
        intent.putExtra("extra_key_link_message_result_desc", StringUtil.toSafeString(message.description));
        intent.putExtra("extra_key_link_message_result_image", StringUtil.toSafeString(message.imageUrl));
        // The title, description and image are passed through
        // StringUtil.toSafeString before being put into the result.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Claims invoice title urls through handleInvoiceUrl, except urls whose check already failed;
     * those load as normal pages.
     */
    class BizInvoiceUrlHandler implements UrlHandler {
        @Override
        public String name() {
            return "biz-invoice";
        }

        @Override
        public boolean handle(String url) {
            // blockedUrls is filled when the check fails, so the reload that follows passes this
            // handler.
            if (blockedUrls.contains(url)) {
                return false;
            }

            if (handleInvoiceUrl(url)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Builds a bridge over the WebView for the given handler set and wires it up.
     * JsLoadableHandler sets get the public functions and become jsBridge; JsPrivateHandler sets
     * get the private functions and the menu actions of registerMenuActions. Each call also adds
     * the bridge and a page monitor to jsApiHandlers, installs the JS APIs through initJsApi, and
     * adds a page loader to jsLoaders. initData calls it once for every page, and a second time
     * for approval pages.
     */
    private void setupJsBridge(Wx3rdJsApiHandler jsPaymentHandler) {
        final FilePreviewer previewer = new FilePreviewer(webView, null, jsPaymentHandler);
        previewer.addApi(new JsApiRegistrar());
        previewer.addApi(new JsNativeApi());
        onJsWebContextCreated(previewer);

        // Copies the app's runtime value and flag into the shared static JS runtime config.
        JsRuntimeConfig.sRuntimeValue = AppConfig.sRuntime.getValue();
        JsRuntimeConfig.sRuntimeFlag = AppConfig.sRuntimeFlag;

        previewer.setBridgeMode(bridgeMode);
        previewer.setAppId(appId);
        previewer.setCorpId(IAccount.get().getCorpId());

        // In the first branch the open app id is set at once. In the second branch it is set only
        // after the app detail lookup reports a third-party app, so it can arrive after the page
        // has started loading.
        if (IEnterpriseMgr.get().isTencent()) {
            previewer.setOpenAppId(appId2);
        } else if (appId2 > 0) {
            IOpenApi.get().getOneCorpAppDetail(appId2, new OpenApiEngineKey.CorpAppDetailCallback() {
                @Override
                public void onResult(int nErrCode, WwOpenapi.WSNewCorpAppDetail wsNewCorpAppDetailInner) {
                    if (ISetting.get().isThirdParty(wsNewCorpAppDetailInner)) {
                        previewer.setOpenAppId(appId2);
                    } else {
                        // In debug builds a toast shows the app id when the app is not third
                        // party.
                        if (AppConfig.sDebug) {
                            ToastUtil.show("NOT 3rd, appid=" + appId2, 0);
                        }
                    }
                }
            });
        }

        // Two separate instanceof checks decide the registration, so a handler set that is both
        // loadable and private gets both.
        if (jsPaymentHandler instanceof JsLoadableHandler) {
            bindJsWebContext(previewer);

            jsBridge = previewer;
        }
        if (jsPaymentHandler instanceof JsPrivateHandler) {
            registerPrivateJsApi(previewer);

            registerMenuActions();
        }

        WebViewDelegate delegate = new WebViewDelegate(webView);
        previewer.getDelegateManager().addDelegate(delegate);
        jsApiHandlers.add(previewer);

        final JsPageMonitor pageMonitor = new JsPageMonitor(webView, previewer);
        jsApiHandlers.add(pageMonitor);

        initJsApi(previewer);

        // Both calls run here, ahead of the page loader that uses the trust manager and the
        // interceptor.
        TrustDomainManager.getInstance();
        ResourceInterceptor.init();

        final JsPageLoader pageLoader = new JsPageLoader(webView, previewer,
                new JsLoadCallback() {
                    public void onLoadSucc() {
                        Logger.verbose("JsWebActivity.Url", "onLoadSucc", "IOnJsLoadCallback done");

                        loadInitJs();
                    }

                    // Downloads the per-host script named in the "domin_js_config" option and runs it in the page
                    private void loadInitJs() {
                        try {
                            final WebView view = webView;

                            // The host of the current page selects the script. The domin_js_config
                            // option is a JSON object that maps a host to a script url.
                            final Uri uri = Uri.parse(view.getUrl());
                            String host = uri.getHost();

                            final String infoValue = ISetting.get().getConfigOption("domin_js_config");
                            // An empty option stops here. Any error while reading or parsing the
                            // option goes to the catch below and is logged.
                            if (infoValue.length() < 1) {
                                return;
                            }

                            final JSONObject jsonObject = JSONObject.parseObject(infoValue);
                            String url = jsonObject.getString(host);
                            if (!TextUtils.isEmpty(url)) {
                                // The uptime in milliseconds, cast to an int, serves as the
                                // download request id.
                                int requestId = (int) SystemClock.uptimeMillis();
                                // The script is cached as the host name plus .js, so each host
                                // uses one cache file.
                                final File jsFile = new File(FileUtil.getCachePath(host + ".js"));
                                JsFileDownloader.download(requestId, url, jsFile, 10000, new DownloadCallback() {
                                    @Override
                                    public void onDownload(int ret, int fileType, float progress) {
                                        // Only fileType 3 reads the file and runs it. Other
                                        // download progress reports are ignored.
                                        if (fileType == 3) {
                                            String js = FileUtil.readText(jsFile.getAbsolutePath());
                                            // The file text is prefixed with javascript: and
                                            // evaluated in the same view the host was read from.
                                            // The result is only logged.
                                            ResourceInterceptor.evaluateJavascript(view, "javascript:" + js,
                                                    new ValueCallback<String>() {
                                                        @Override
                                                        public void onReceiveValue(String value) {
                                                            Logger.debug("JsWebActivity", "loadInitJs, evaluateJavascript result: ", value);
                                                        }
                                                    });
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            Logger.error("JsWebActivity", "loadInitJs", e);
                        }
                    }

                    // A load start arms the 20-second engine fallback through scheduleTimeout.
                    public void onLoadStarted() {
                        Logger.verbose("JsWebActivity.Url", "onLoadStarted");

                        scheduleTimeout();
                    }
                },
                new JsUrlFilter() {
                    // Builds the injected script from the url text, adds the extra script between
                    // semicolons when one exists, and wraps the result for the bridge. For url
                    // text "u" and extra script "s" the wrapped text is "u;s;". A null url counts
                    // as empty text.
                    public String buildScript(FilePreviewer p, String url) {
                        final String jsCode = JsInitHelper.getExtraScript();
                        String extCode = (url == null ? "" : url);

                        if (!TextUtils.isEmpty(jsCode)) {
                            extCode = extCode + ";" + jsCode + ";";
                        }

                        return JsInitHelper.wrapScript(p, extCode);
                    }

                    // Trust is decided by TrustDomainManager.
                    public boolean isTrusted(String url) {
                        return TrustDomainManager.getInstance().isTrusted(url);
                    }
                }
        );

        // Added to jsLoaders so page start and finish events reach it, and so onDestroy detaches
        // it.
        jsLoaders.add(pageLoader);
    }

    /**
     * Answers through callback with code 1 when the url may go on despite a certificate error,
     * else with code 0. A key that passed before answers at once. Otherwise shouldSkipSsl runs in
     * the background and the answer is posted to the UI thread, where a passed key is remembered
     * for later calls. A null callback does nothing.
     */
    public static void checkUrlAllowed(final String key, final CommonCallback callback) {
        if (null == callback) {
            return;
        }

        if (loadedUrls.contains(key)) {
            callback.commonCallback(1, 0, 0, null, null);
            return;
        }

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                final boolean allowed = shouldSkipSsl(key);
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (allowed) {
                            loadedUrls.add(key);
                            callback.commonCallback(1, 0, 0, null, null);
                        } else {
                            callback.commonCallback(0, 0, 0, null, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Gets a bitmap for url from the image loader, falling back to fetchImage, and passes any
     * bitmap found to callback with an empty key. The first loader call may return the bitmap
     * directly or deliver it later through its callback. A null there starts fetchImage, which
     * again may answer either way. Each success clears the url's loading mark. When no bitmap is
     * found, callback is not called.
     */
    public static void loadImage(final String url, final ImageLoadCallback callback) {
        Logger.debug("JsWebActivity", "loadImage", url);
        ImageLoader2.getInstance().markLoading(url);

        BitmapDrawable bitmapDrawable = ImageLoader2.getInstance().loadImage(url, null, new ImageLoadCallback() {
            @Override
            public void onCallBack(Object key, int status, BitmapDrawable bitmapDrawable) {
                Logger.debug("JsWebActivity", "loadImage onCallBack", key, status);
                if (null != bitmapDrawable) {
                    if (null != callback) {
                        callback.onCallBack("", status, bitmapDrawable);
                    }
                    ImageLoader2.getInstance().unmarkLoading(url);
                    return;
                }

                BitmapDrawable fetchedDrawable = ImageLoader2.getInstance().fetchImage(url, 3, null, new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object key, int status, BitmapDrawable bitmapDrawable) {
                        Logger.debug("JsWebActivity", "loadImage22222 onCallBack", key, status);
                        if (null != bitmapDrawable) {
                            if (null != callback) {
                                callback.onCallBack("", status, bitmapDrawable);
                            }
                            ImageLoader2.getInstance().unmarkLoading(url);
                        }
                    }
                });
                if (null != fetchedDrawable) {
                    if (null != callback) {
                        callback.onCallBack("", 0, fetchedDrawable);
                    }
                    ImageLoader2.getInstance().unmarkLoading(url);
                }
            }
        });

        if (null != bitmapDrawable) {
            if (null != callback) {
                callback.onCallBack("", 0, bitmapDrawable);
            }
            ImageLoader2.getInstance().unmarkLoading(url);
        }
    }

    /**
     * Delivers one result for the callback id through the bridge stored for it, then forgets the
     * id. An unknown or already answered id does nothing.
     */
    private void dispatchJsCallback(String method, Object data, Map<String, Object> reqParams) {
        final FilePreviewer previewer = jsHandlers.get(method);
        if (previewer != null) {
            previewer.invokeCallback(method, data, reqParams);
            jsHandlers.remove(method);
        }
    }

    /**
     * Sends the image at mPath, followed by the extra info's rich message as text, to each
     * selected item. Items of type 3 receive both at once by item id. Items of type 1 are
     * collected and first get a conversation created. Other types are skipped. An empty selection
     * or null extra info sends nothing.
     */
    private void sendToContacts(IContactItem[] vTo, final SendExtraInfo extraInfo, int op) {
        if (vTo == null || vTo.length <= 0) {
            return;
        }
        if (extraInfo == null) {
            return;
        }
        User[] users = null;

        List<User> list = new ArrayList<>();


        for (IContactItem to : vTo) {
            final int type = to.getType();
            switch (type) {
                case 1: {
                    list.add(to.getUser());
                    break;
                }
                case 3: {
                    IMsg.get().sendImageMessage(this, to.getItemId(), mPath, extraInfo);
                    IMsg.get().sendTextualMessage(null, to.getItemId(), extraInfo.getRichMessage(), extraInfo, null);
                    break;
                }
            }
        }

        if (!ResourceUtil.isEmpty(list)) {
            // one conversation with all selected users; otherwise one conversation per user
            if (op == 0 || op == -1) {
                users = list.toArray(new User[list.size()]);
                IConversation.get().createConversation(users, new ICommonConversationOperateCallback() {
                    @Override
                    public void onResult(int errorCode, Conversation conversation, String errDesc) {
                        Logger.error("JsWebActivity", "users create conv erro:", errorCode, errDesc);
                        // Error code 6 is handled like code 0, so sending also goes ahead for it.
                        // Any other code is passed to the conversation error check.
                        if (errorCode == 0 || errorCode == 6) {
                            if (null != conversation) {
                                IMsg.get().sendImageMessage(JsWebActivity.this,
                                        IConversation.get().getConvsationId(conversation),
                                        mPath, extraInfo);

                                IMsg.get().sendTextualMessage(null,
                                        IConversation.get().getConvsationId(conversation),
                                        extraInfo.getRichMessage(), extraInfo, null);

                                // Only the combined conversation path shows the sent toast.
                                ToastUtil.showRes(2131828134, 1);
                            }
                        } else {
                            IConversation.get().checkConversationErrorCode(JsWebActivity.this,
                                    errorCode, errDesc, new Object[]{true});
                        }
                    }
                });
            } else {
                for (User user : list) {
                    users = new User[]{user};
                    IConversation.get().createConversation(users, new ICommonConversationOperateCallback() {
                        @Override
                        public void onResult(int errorCode, Conversation conversation, String errDesc) {
                            Logger.error("JsWebActivity", "users create conv erro:", errorCode, errDesc);
                            if (errorCode == 0 || errorCode == 6) {
                                if (null != conversation) {
                                    IMsg.get().sendImageMessage(JsWebActivity.this,
                                            IConversation.get().getConvsationId(conversation),
                                            mPath, extraInfo);

                                    IMsg.get().sendTextualMessage(null,
                                            IConversation.get().getConvsationId(conversation),
                                            extraInfo.getRichMessage(), extraInfo, null);
                                }
                            } else {
                                IConversation.get().checkConversationErrorCode(JsWebActivity.this,
                                        errorCode, errDesc, new Object[]{true});
                            }
                        }
                    });
                }
            }
        }
    }

    final boolean isWxCodeLink() {
        if (qrType != null && qrType.toLowerCase().equals("wx_code")) {
            if (StringUtil.isEmpty(qrContent)) {
                return false;
            }

            try {
                if (qrContent.toLowerCase().startsWith("http")) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns an empty string, not null, when there is no WebView or no title.
     */
    final String getPageTitle() {
        if (null != webView) {
            return webView.getTitle() != null ? webView.getTitle() : "";
        }
        return "";
    }

    /**
     * The WebView's url when it has one, else mUrl.
     */
    final String getCurrentUrl() {
        if (null != webView) {
            if (!TextUtils.isEmpty(webView.getUrl())) {
                return webView.getUrl();
            }
        }
        return mUrl;
    }

    /**
     * Takes the WebView's content description, then the description read from the page, then the
     * current url, and cuts the result to at most 50 characters. A 120-character url gives its
     * first 50 characters.
     */
    final String getShareDescription() {
        String shareDesc = "";
        if (null != webView) {
            if (!TextUtils.isEmpty(webView.getContentDescription())) {
                shareDesc = webView.getContentDescription().toString();
            }
        }

        if (StringUtil.isEmpty(shareDesc)) {
            shareDesc = contentDesc;
        }

        if (StringUtil.isEmpty(shareDesc)) {
            shareDesc = getCurrentUrl();
        }

        shareDesc = shareDesc.substring(0, shareDesc.length() > 50 ? 50 : shareDesc.length());
        return shareDesc;
    }

    final void handleQrCode() {
        IAccount.get().handleQrRecognized(qrContent, qrType, this, null, null);
    }

    /**
     * Forwards the related chat message to the contacts chosen in the picker result. The message
     * is looked up by its conversation and message ids. For fromType 3 it falls back to the
     * selected favorites entity, and then to the selected favorite image. With no message found,
     * forwardMessage is called with a null item. A successful forward shows the sent toast.
     */
    private void forwardToSelected(Intent intent) {
        if (intent == null) {
            return;
        }

        final IContactItem[] selectedResultFromIntent = ISelectFactory.get().getSelectedResultFromIntent(intent);
        if (selectedResultFromIntent == null) {
            return;
        }

        MessageItem messageItem = IMsg.get().getMessageItem(conversationId, messageId, forwardMsgId, forwardConvType);
        if (messageItem == null && fromType == 3) {
            SS.report(78502182, "my_favorite_send", 1);
            CollectionEntity messageEntity = ICollectionFile.get().getSelectedMessageEntity();
            if (messageEntity != null) {
                messageItem = messageEntity.getMessageItem();
            }
        }

        if (messageItem == null) {
            messageItem = ICollectionFile.get().getSelectedImageItem();
        }
        boolean result = false;
        if (messageItem != null) {
            result = IMsg.get().forwardMessageSingle(this, intent, messageItem, false, -1);
        } else {
            result = IMsg.get().forwardMessage(this, intent, null, false, -1);
        }
        if (result) {
            ToastUtil.showRes(2131828134, 1);
        }
    }

    /**
     * Sends the page's link message to each contact chosen in the picker. Group items are
     * forwarded one by one, and a group the user has left ends the whole method before any users
     * are sent. Users go into one conversation for op -1 or 0, otherwise one conversation each.
     * The toast appears if any send reports success.
     */
    private void forwardLinkMessage(Intent intent) {
        if (intent == null) {
            return;
        }
        final WwRichmessage.LinkMessage linkMessage = getLinkMessage();
        IContactItem[] selectedResultFromIntent = ISelectFactory.get().getSelectedResultFromIntent(intent);
        User[] users = null;
        MessageItem messageItem = IMsg.get().initMsgItem();
        messageItem.setContentType(13);
        messageItem.setLinkMessage(linkMessage);
        List<User> list = new ArrayList<>();
        boolean atLeastOneSucc = false;

        if (fromType == 3) {
            SS.report(78502182, "my_favorite_send", 1);
        }
        SendExtraInfo info = new SendExtraInfo(IMsg.get().parseRichMessage(intent));

        for (IContactItem to : selectedResultFromIntent) {
            final int type = to.getType();
            switch (type) {
                case 1: {
                    list.add(to.getUser());
                    break;
                }
                case 3: {
                    if (IMsg.get().checkSelfExit(this, to.getItemId())) {
                        return;
                    }
                    boolean sendSucc = IMsg.get().forwardMessage(this, to.getItemId(), messageItem,
                            -1, info, null);
                    // Once true, atLeastOneSucc stays true; later failures do not reset it.
                    atLeastOneSucc = atLeastOneSucc ? true : sendSucc;
                    break;
                }
            }
        }

        int op = ISelectFactory.get().getForwardOpTypeFromIntent(intent);
        if (!ResourceUtil.isEmpty(list)) {
            if (op == -1 || op == 0) {
                users = list.toArray(new User[list.size()]);
                boolean sendSucc = IMsg.get().forwardMessage(this, users, messageItem, info, null);
                atLeastOneSucc = atLeastOneSucc ? true : sendSucc;
            } else {
                for (User user : list) {
                    users = new User[]{user};
                    boolean sendSucc = IMsg.get().forwardMessage(this, users, messageItem, info, null);
                    atLeastOneSucc = atLeastOneSucc ? true : sendSucc;
                }
            }
        }
        if (atLeastOneSucc) {
            ToastUtil.showTip(2131828134);
        }
    }

    /**
     * Hides the bar for negative progress or 100 and above. Otherwise it shows the bar with the
     * value, and on isHongbaoHistoryUrl pages it also swaps the bar's drawable.
     */
    private void updateProgress(String url, int progress) {
        Logger.info("JsWebActivity", url, " updateProgress: ", progress);

        if (progress < 0 || progress >= 100) { // 进度100后隐藏进度条
            mProgressBar.setVisibility(View.GONE);
        } else {
            if (isHongbaoHistoryUrl(mUrl)) {
                mProgressBar.setProgressDrawable(ResourceUtil.getDrawable(2131235463));
            }
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(progress);
        }
    }

    // swallows every touch so nothing below it reacts
    static class TouchBlockLayout extends FrameLayout {
        public TouchBlockLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * Builds the long-press menu for a page image and shows it. Each item pairs a string with an
     * action tag, in the order 1, then 4 when canSaveImage allows it, then 11 and 14 when the
     * matching cloud disk module is on, then 2 and 10, then 7 when sharing is on. A tap passes the
     * tag to handleImageAction. After the dialog shows, the bitmap is scanned for a QR code and
     * the dialog items are refreshed when the scan ends.
     */
    private void showImageLongPressMenu(final Bitmap bitmap, final String imagePath, final String url) {
        ToastUtil.showDebugToast("on long press", 1);

        final String _imagePath = ImageLoader2.getInstance().getCachePath(url, 0, false);
        Logger.d("JsWebActivity", "onImageLongPress", ImageLoader2.getInstance().getCacheKey(url, 0, false), url, _imagePath);
        // Clears the previous image path so a forward cannot pick up the previous image.
        mPath = null;

        final List<ListItem> items = new ArrayList<ListItem>(2);
        items.add(new ListItem(ResourceUtil.getString(2131827057), 1));
        if (canSaveImage(bitmap, imagePath, url)) {
            items.add(new ListItem(ResourceUtil.getString(2131829754), 4));
        }
        if (ICloudDisk.get().isCloudDiskAppEnabled()) {
            items.add(new ListItem(ResourceUtil.getString(2131823514), 11));
        }

        if (IQyDisk.get().isCloudDiskAppEnabled()) {
            items.add(new ListItem(ResourceUtil.getString(2131831146), 14));
        }

        items.add(new ListItem(ResourceUtil.getString(2131824049), 2));

        items.add(new ListItem(ResourceUtil.getString(2131820746), 10));

        if (ShareManager.getInstance().isEnabled()) {
            items.add(new ListItem(ResourceUtil.getString(2131824075), 7));
        }

        final Dialog dialog = DialogUtil.showListDialog(this, null, items, new DialogUtil.DialogItemClick() {
            @Override
            public void onClick(Dialog dialog, int which) {
                handleImageAction(imagePath, bitmap, (int) items.get(which).tag);
            }
        });

        QrScanner.scan(bitmap, new QrScanner.ScanCallback() {
            @Override
            public void onScanFinished() {
                // the menu may change once the image has been scanned
                DialogUtil.updateItems(dialog, items);
            }
        });
    }

    /**
     * Action 1 copies the image to a temp path, keeping .gif or .jpg by content, or writes the
     * bitmap out. It then stores the path in mPath and opens the forward picker, whose selection
     * goes to sendToContacts. Action 2 saves to the gallery without progress, and action 7 shares
     * the file. Other values do nothing.
     */
    private void handleImageAction(final String imagePath, final Bitmap imageBmp, int action) {
        if (action == 1) {
            String path = null;
            if (FileUtil.isFileExist(imagePath)) {
                path = ImageSaveUtil.newTempImagePath(this);
                String ext;
                if (ImageTypeUtil.getImageType(imagePath) == EmojiInfo.TYPE_GIF) {
                    ext = ".gif";
                } else {
                    ext = ".jpg";
                }
                path += ext;
                FileUtil.copyFile(imagePath, path);
            } else {
                path = ImageSaveUtil.saveBitmap(JsWebActivity.this, imageBmp);
            }
            if (!TextUtils.isEmpty(path)) {
                mPath = path;
                final CharSequence title = TextUtils.concat(ResourceUtil.getString(2131827610));
                // Posted, so the picker opens after the current click handling returns.
                ThreadUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        ISelectFactory.get().openSelectForMsgForward(JsWebActivity.this, 1, 0L, 0L, null, "", title, new ArrayResultCallback() {
                            @Override
                            public void onCallback(Activity activity, Object... objects) {
                                super.onCallback(activity, objects);
                            }

                            public boolean onSelectReulst(Activity activity, IContactItem[] items, int type) {
                                if (items != null && items.length > 0) {
                                    SendExtraInfo info = new SendExtraInfo(mRichMessage);
                                    sendToContacts(items, info, type);
                                    return true;
                                } else {
                                    return false;
                                }
                            }
                        }, 0, null);
                    }
                });
            }
        } else if (action == 2) {
            goSaveImage(imageBmp, imagePath, false);
        } else if (action == 7) {
            ShareManager.getInstance().shareImage(this, imagePath, null, null, false, null);
        }
    }

    /**
     * Drops null and empty entries and keeps the order. For [a, null, "", b] it returns [a, b].
     */
    static String[] removeEmptyStrings(List<String> urlArray) {
        List<String> tempResult = new ArrayList<String>();
        for (String item : urlArray) {
            if (!TextUtils.isEmpty(item)) {
                tempResult.add(item);
            }
        }
        String[] result = new String[tempResult.size()];
        return tempResult.toArray(result);
    }

    /**
     * Starts the actual load, of mUrl or of save_key_url when the intent carries it. It reports
     * once per page whether the X5 engine is in use. An empty mUrl shows error mode 2 with code
     * -12, and a url without a host loads nothing. Approval pages, or pages that asked for a
     * session key, fetch the key first and add it to the url before loading; other pages load at
     * once.
     */
    private void loadPageUrl() {
        if (!x5Reported) {
            x5Reported = true;
            if (webView.getX5WebViewExtension() == null) {
                SS.reportCount(79505445, "sp_not_use_x5", 1);
            } else {
                SS.reportCount(79505445, "sp_use_x5", 1);
            }
        }

        if (TextUtils.isEmpty(mUrl)) {
            Logger.t("JsWebActivity.Url", "loadUrl empty url");
            setErrorPageMode(2, -12, null, null, null);
            return;
        }
        // A save_key_url, for example one restored from saved state, is loaded instead of mUrl and
        // is not written back to mUrl.
        final boolean isCloudReview = getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("save_key_url"));

        final String targetUrl = isCloudReview ? getIntent().getStringExtra("save_key_url") : mUrl;

        final boolean isHealthCode = WebUrlHelper.isHealthCodeUrl(targetUrl);

        String urlDomain = Uri.parse(targetUrl).getHost();
        if (null == urlDomain) {
            return;
        }

        // Health code urls are left alone. Other pages on the article host get a vid cookie before
        // loading.
        if (!isHealthCode && urlDomain.endsWith("mp.weixin.qq.com")) {
            DocDriveAuthHelper.setCookie(targetUrl, String.format("wwapp.vid=%1$s", String.valueOf(MK.service(IAccount.class).getLoginUserId())));
        }
        if ((isApprovalUrl() || needApprovalSession) && !isHealthCode) {
            // A wait message shows while the key is fetched. hideLoadingView removes it when the
            // answer arrives.
            showErrorText(getString(2131829086));
            WorkflowApplyService.getService().GetApprovalSessionReq(false, new IGetApprovalSessionCallback() {
                @Override
                public void onResult(boolean success, String sessionkey) {
                    Logger.u("JsWebActivity", "startWebActivityForWorkflow GetApprovalSessionReq succ:", success, " key:", sessionkey);
                    String url = targetUrl;
                    if (success) {
                        // the approval page needs the account ids and the session key in its query
                        Uri u = Uri.parse(targetUrl);
                        if (TextUtils.isEmpty(u.getQueryParameter("vid"))) {
                            u = u.buildUpon().appendQueryParameter("vid", String.valueOf(MK.service(IAccount.class).getVid())).build();
                        }
                        if (TextUtils.isEmpty(u.getQueryParameter("corpid"))) {
                            u = u.buildUpon().appendQueryParameter("corpid", String.valueOf(MK.service(IAccount.class).getCorpId())).build();
                        }
                        if (TextUtils.isEmpty(u.getQueryParameter("termid"))) {
                            u = u.buildUpon().appendQueryParameter("termid", "131073").build();
                        }
                        // A plain "&" is used to add the key. The url always has a query at this
                        // point: either it already had vid, corpid and termid, or at least one of
                        // them was just added.
                        url = u.toString() + "&" + "sessionkey" + "=" + sessionkey;
                        DocDriveAuthHelper.setCookie(url, String.format("wwapp.vid=%1$s", String.valueOf(MK.service(IAccount.class).getLoginUserId())));
                        DocDriveAuthHelper.setCookie(url, String.format("wwapp.session=%1$s", sessionkey));
                    }
                    // This is a reference comparison. url is a new object only when the success
                    // path rebuilt it, so the test singles out that path.
                    if (url != targetUrl) {
                        Logger.u("JsWebActivity", "startWebActivityForWorkflow GetApprovalSessionReq: ", url);
                        url = debugReplaceUrl(url , getDebugUrlRegex(), getDebugUrlReplace());
                        if (!isCloudReview) {
                            mUrl = url;
                        }
                        needApprovalSession = false;
                    }
                    hideLoadingView();
                    if (url != null) {
                        loadPage(url);
                    }
                }
            });
        } else if (targetUrl != null) {
            loadPage(targetUrl);
        }
    }

    /**
     * Opens the app's chat. Pages without a positive app id do nothing.
     */
    private void openAppConversation() {
        Logger.d("JsWebActivity", "onOpenApp", "mAppId", appId);
        if (appId > 0) {
            IConversation.get().startOpenApiConversation(this, appId, -1);
        }
    }

    /**
     * Reports an app detail view, then opens the app's profile. Pages without a positive app id do
     * nothing.
     */
    private void openAppProfile() {
        Logger.d("JsWebActivity", "onOpenAppProfile", "mAppId", appId);
        if (appId > 0) {
            AppDetailReport detail = new AppDetailReport();
            detail.setCorpId(MK.service(IAccount.class).getCorpId());
            detail.setAppId(appId);
            detail.setAction("app_detail_show");
            detail.report();
            IConversation.get().startOpenApiConversationProfile(this, appId);
        }
    }

    /**
     * Opens the admin send-message screen for this app. Pages without a positive app id do
     * nothing.
     */
    private void sendAppMessage() {
        Logger.d("JsWebActivity", "onAppSendMessage", "mAppId", appId);
        if (appId > 0) {
            ISetting.get().startEnterpriseAdministrationSendMessageActivity(this,
                    ISetting.get().obtainIntent_EnterpriseAdministrationSendMessageActivity(this, appId));
        }
    }

    /**
     * Answers the stored openLishiHongbao callback id with 0. onTPFEvent calls it for static event
     * type 0. Errors are only logged.
     */
    private void refreshLishiH5() {
        String callbackId = this.lishiCallbackId;
        if (callbackId != null) {
            try {
                dispatchJsCallback(callbackId, Integer.valueOf(0), null);
            } catch (Throwable e) {
                Logger.t("JsWebActivity", "onLishiH5BtnRefresh err:", e.getMessage());
            }
        }
    }

    /**
     * Null when DEBUG is off. Otherwise it returns the cached regex, reading it from preferences
     * while it is empty.
     */
    public static String getDebugUrlRegex() {
        if (!DEBUG) {
            return null;
        }
        if (StringUtil.isEmpty(debugUrlRegex)) {
            debugUrlRegex = ConfigFactory.getInstance().getPreferences().getString("JS_WEB_DEBUG_URL_REGEX");
        }
        return debugUrlRegex;
    }

    public static String getDebugUrlReplace() {
        if (!DEBUG) {
            return null;
        }
        if (StringUtil.isEmpty(debugUrlReplace)) {
            debugUrlReplace = ConfigFactory.getInstance().getPreferences().getString("JS_WEB_DEBUG_URL_REPLACE_STRING", "");
        }
        return debugUrlReplace;
    }

    /**
     * Returns the same value as delayedReload.
     */
    private boolean isLocalPage() {
        return delayedReload;
    }

    /**
     * Reverses showCustomView: restores the status bar, removes the container, tells the engine
     * through the stored callback, and shows the page again. Does nothing when no custom view is
     * shown.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisible(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Finds this app in the corp app list. If its flag bits call for it (16384 for admins, 32768
     * for others), it fetches the app's service info and updates the paid banner. It runs on each
     * resume and after the upgrade screen returns OK.
     */
    private void initAppInfo() {
        if (appId <= 0) {
            return;
        }
        IOpenApi.get().getCorpAppGroupList(new OpenApiEngineKey.CorpAppDetailListCallback() {
            @Override
            public void onResult(int errorCode, List<WSNewCorpAppDetail> result) {
                for (WSNewCorpAppDetail detail : result) {
                    if (detail.appId == appId) {
                        appInfo = ISetting.get().transform(detail);
                        break;
                    }
                }
                if (appInfo == null) {
                    Logger.d("JsWebActivity", "initAppInfo onGetNewAppDetailList not found", errorCode);
                    return;
                }
                if ((IAppStore.get().isAdmin() && ResourceUtil.hasFlag(appInfo.getFlag(), 16384L))
                        || (!IAppStore.get().isAdmin() && ResourceUtil.hasFlag(appInfo.getFlag(), 32768L))) {
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                            .getOpenApiService().GetCorpAppServiceInfo(appId, new ICommonCallback() {
                        @Override
                        public void call(int errCode, long errDetailA, long errDetailB, byte[] data) {
                            Logger.v("JsWebActivity", "GetCorpAppServiceInfo.call", errCode);
                            if (errCode == 0) {
                                try {
                                    corpAppServiceInfo = GetCorpAppServiceInfoRsp.parseFrom(data);
                                    if (corpAppServiceInfo.paidAppInfo == null) {
                                        // Falls back to virtualPaidAppInfo, so paidAppInfo is set
                                        // when the banner is clicked.
                                        corpAppServiceInfo.paidAppInfo = corpAppServiceInfo.virtualPaidAppInfo;
                                    }
                                    // A parse failure skips the banner update without any message.
                                    updatePaidBanner();
                                } catch (Throwable e) {
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows or hides the banner according to isShowPaidBanner. paidBannerShown limits the text
     * change for non-admins and the admin show report to the first display; the non-admin show
     * count is sent every time. A click sets the app id and opens the upgrade flow with request
     * code 1154.
     */
    private void updatePaidBanner() {
        if (corpAppServiceInfo.isShowPaidBanner) {
            findViewById(2131297061).setVisibility(View.VISIBLE);
            if (!IAppStore.get().isAdmin()) {
                SS.reportCount(79505328, "third_pay_virtualtry_sbanner_show", 1);
                if (!paidBannerShown) {
                    ((TextView) (findViewById(2131297064))).setText(2131833845);
                }
            } else {
                if (!paidBannerShown) {
                    SS.reportCount(79505328, "third_pay_virtualtry_abanner_show", 1);
                }
            }
            paidBannerShown = true;
            findViewById(2131297061).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    corpAppServiceInfo.paidAppInfo.appId = appId;
                    IAppStore.get().notifyUpgrade(JsWebActivity.this, appId, 1154, true);
                    if (!IAppStore.get().isAdmin()) {
                        SS.reportCount(79505328, "third_pay_virtualtry_sbanner_click", 1);
                    } else {
                        SS.reportCount(79505328, "third_pay_virtualtry_abanner_click", 1);
                    }
                }
            });
        } else {
            findViewById(2131297061).setVisibility(View.GONE);
        }
    }

    /**
     * Hides the error text view that serves as the wait message. Without that view it does
     * nothing.
     */
    private void hideLoadingView() {
        if (errorView == null) {
            return;
        }
        errorView.setVisibility(View.GONE);
    }

    private boolean isApprovalUrl() {
        return WebUrlHelper.isApprovalUrl(mUrl);
    }

    /**
     * Lets media start without a tap on isHongbaoHistoryUrl pages. It needs API 17 or higher, and
     * any failure is ignored.
     */
    private void enableMediaPlayback() {
        if (ResourceUtil.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isHongbaoHistoryUrl(mUrl)) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Removes the _corpPayByQRCode handler from each bridge kept for a callback id. onResume calls
     * it. Errors are logged per bridge.
     */
    private void clearJsHandlers() {
        for (FilePreviewer item : jsHandlers.values()) {
            try {
                item.removeHandler("_corpPayByQRCode");
            } catch (Exception e) {
                Logger.t("JsWebActivity", "onDestroy clear err:", e);
            }
        }
    }

    /**
     * Shows the app items only on app pages and wires chat to item 4002 and profile to item 4003.
     * The send-message item 4001 is shown and wired only after the app detail lookup says the app
     * can send.
     */
    private void initActionMenu() {
        actionMenu.setAppItemsVisible(appId > 0);
        actionMenu.setItemListener(4002, new ActionMenu.ActionItemListener() {
            @Override
            public boolean onItemClick(ActionMenu dialog, int item) {
                openAppConversation();
                return true;
            }
        });
        actionMenu.setItemListener(4003, new ActionMenu.ActionItemListener() {
            @Override
            public boolean onItemClick(ActionMenu dialog, int item) {
                openAppProfile();
                return true;
            }
        });
        if (appId > 0) {
            IOpenApi.get().getOneCorpAppDetail(appId, new OpenApiEngineKey.CorpAppDetailCallback() {
                @Override
                public void onResult(int retCode, WSNewCorpAppDetail detail) {
                    boolean canSend = IOpenApi.get().canEnterpriseAppSendMessage(detail);
                    actionMenu.setSendMessageVisible(canSend);
                    if (canSend) {
                        actionMenu.setItemListener(4001, new ActionMenu.ActionItemListener() {
                            @Override
                            public boolean onItemClick(ActionMenu dialog, int item) {
                                sendAppMessage();
                                return true;
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * On isHongbaoHistoryUrl pages, replaces the forward, share, collect, copy and browser items
     * with versions that count the click first. Only JsPrivateHandler sets reach this method.
     */
    private void registerMenuActions() {
        if (isHongbaoHistoryUrl(mUrl)) {
            actionMenu.setItemListener(2000, new ActionMenu.ActionItemListener() {
                @Override
                public boolean onItemClick(ActionMenu dialog, int item) {
                    SS.count(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_FORWARD, 1);
                    onForwardMsg();
                    return true;
                }
            });
            actionMenu.setItemListener(2001, new ActionMenu.ActionItemListener() {
                @Override
                public boolean onItemClick(ActionMenu dialog, int item) {
                    SS.count(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_WXSHARE, 1);
                    ShareHelper.shareToWechat(JsWebActivity.this, mUrl, getPageTitle(), getShareDescription(), getImageUrl(), null, false, null);
                    return true;
                }
            });
            actionMenu.setItemListener(2003, new ActionMenu.ActionItemListener() {
                @Override
                public boolean onItemClick(ActionMenu dialog, int item) {
                    SS.count(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_COLLECT, 1);
                    addToFavorites();
                    return true;
                }
            });
            actionMenu.setItemListener(3002, new ActionMenu.ActionItemListener() {
                @Override
                public boolean onItemClick(ActionMenu dialog, int item) {
                    SS.count(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_COPYADD, 1);
                    actionMenu.performDefaultAction(3002);
                    return true;
                }
            });
            actionMenu.setItemListener(3001, new ActionMenu.ActionItemListener() {
                @Override
                public boolean onItemClick(ActionMenu dialog, int item) {
                    SS.count(SS.EmCountReportItem.LISHI_ENV_QY_REDBAGH5_BROWSER, 1);
                    actionMenu.performDefaultAction(3001);
                    return true;
                }
            });
        }
    }

    /**
     * In debug builds with a non-empty pattern, rewrites url with replaceAll and shows the result
     * in a toast. For example, pattern "a" and replacement "b" turn "cat" into "cbt". Otherwise
     * the url comes back unchanged.
     */
    public static String debugReplaceUrl(String url, String pattern, String replacement) {
        if (!DEBUG) {
            return url;
        }
        if (StringUtil.isEmpty(url)) {
            return url;
        }
        if (StringUtil.isEmpty(pattern)) {
            return url;
        }
        final String newUrl = url.replaceAll(pattern, replacement);
        ToastUtil.show(newUrl, 0);
        Logger.log("JsWebActivity", "debugReplaceUrl: ", url, " -> ", newUrl);
        return newUrl;
    }

    /**
     * For the uri-confirm page, returns the decoded target from its uri query parameter. Any other
     * url, an empty one, or a confirm page without that parameter comes back unchanged.
     */
    public static String getUnSupportUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.startsWith("https://open.work.weixin.qq.com/wwopen/uriconfirm?") || url.startsWith("http://open.work.weixin.qq.com/wwopen/uriconfirm?")) {
            final Uri uri = Uri.parse(url);
            if (uri != null) {
                final String unSupportUrl = uri.getQueryParameter("uri");
                if (!TextUtils.isEmpty(unSupportUrl)) {
                    return Uri.decode(unSupportUrl);
                }
            }
        }
        return url;
    }

    /**
     * The host of url as bytes in the platform charset. An empty url, or one that java.net.URL
     * cannot parse, gives empty bytes.
     */
    public static byte[] getDomain(String url) {
        String baseUrl = "";
        if (StringUtil.isEmpty(url)) {
            return "".getBytes();
        }
        try {
            URL curUrl = new URL(url);
            baseUrl = curUrl.getHost();
        } catch (Throwable e) {
            Logger.log("JsWebActivity", "getDomain err", e.getMessage());
            return baseUrl.getBytes();
        }

        return baseUrl.getBytes();
    }

    /**
     * Passes the url to the offline package when offline mode is on, and never claims it.
     */
    class OfflineResUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "offline-res";
        }

        @Override
        public boolean handle(String url) {
            if (enableOffline) {
                OfflineResourceRichWebView.handleWxworkUrl(webView, url);
            }
            return false;
        }
    }

    /**
     * Claims the urls that the launch module handles as in-app jumps.
     */
    class SchemeJumpUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "scheme-jump";
        }

        @Override
        public boolean handle(String url) {
            return ILaunch.get().handleUrlAction(JsWebActivity.this, url);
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
            for (JsApiHandler handler : jsApiHandlers) {
                // Uses getUrlPrefix and handle, where JsApiSchemeHandler uses getSchemePrefix and
                // handleUrl.
                String prefix = handler.getUrlPrefix().toLowerCase();
                if (url != null) {
                    if (url.toLowerCase().startsWith(prefix)) {
                        if (handler.handle(url)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Colors the top bar and the system status bar on isHongbaoHistoryUrl pages.
     */
    private void setupTopBarActions() {
        if (isHongbaoHistoryUrl(mUrl)) {
            topBar.setBackgroundColor(ResourceUtil.getColor(2131101491));
            adjustSystemStatusBar(null, ResourceUtil.getColor(2131101491));
        }
    }

    /**
     * Runs one second after each finished load to read share text and image. If a content
     * description is already set, only the delayedReload hand-back runs. Otherwise two scripts
     * read the meta description or the body text, and the first image at least 320 pixels wide;
     * the image answer also triggers the hand-back. The hand-back invokes the page's
     * sendAppMessage function when it may be called, else returns the link message as the result
     * and closes.
     */
    private void fetchPageShareInfo() {
        if (webView.getContentDescription() != null && webView.getContentDescription().length() > 0) {
            if (delayedReload) {
                MenuJsApi[] handlers = jsApiHandlers2;
                if (handlers == null || handlers.length <= 0 || (!handlers[0].canJsCall("sendAppMessage"))) {
                    returnLinkMessageResult(getLinkMessage());
                } else {
                    jsApiHandlers2[0].invoke();
                }
            }
        } else {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("var getDescription = function(){var nodeList = document.getElementsByName(\"description\"); if(nodeList.length "
                                    + "> 0) return nodeList[0].getAttribute(\"content\");  else return   document.documentElement.innerText;}; getDescription()",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(final String value) {
                                    if (StringUtil.isEmpty(value)) {
                                        return;
                                    }
                                    // Results come back as JSON string literals. The part inside
                                    // the first pair of quotes is kept and each escaped newline
                                    // becomes a space, so a quoted result a\nb is stored as "a b".
                                    if (value.startsWith("\"")) {
                                        try {
                                            contentDesc = value.split("\"")[1].trim();
                                            contentDesc = contentDesc.replace("\\n", " ");
                                        } catch (final Throwable ignored) {
                                        }
                                    } else {
                                        // An unquoted result, such as null for a missing value, is
                                        // stored as it was returned.
                                        contentDesc = value;
                                    }
                                }
                            });
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("var getImageUrl = function(){ var nodeList = document.getElementsByTagName(\"img\");for (var i = 0;"
                                    + " i < nodeList.length; "
                                    + "i++) { if (nodeList[i].naturalWidth >= 320) return nodeList[i].src; } return \"\";}; getImageUrl()",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(final String value) {
                                    if (!StringUtil.isEmpty(value)) {
                                        if (value.startsWith("\"")) {
                                            try {
                                                contentIcon = value.split("\"")[1].trim();
                                            } catch (final Throwable ignored) {
                                            }
                                        } else {
                                            contentIcon = value;
                                        }
                                    }
                                    if (delayedReload) {
                                        if (jsApiHandlers2 != null && jsApiHandlers2.length > 0 && jsApiHandlers2[0].canJsCall("sendAppMessage")) {
                                            jsApiHandlers2[0].invoke();
                                        } else {
                                            returnLinkMessageResult(getLinkMessage());
                                        }
                                    }
                                }
                            });
                }
            } catch (final Throwable ignored) {
            }
        }
    }


    /**
     * Adds the semicolon-separated domains of the jsapi_trust_domain option to the bridge, so
     * "x;y" adds two. An empty option adds none.
     */
    private void registerTrustDomains(final FilePreviewer previewer) {
        final String trustDomain = ISetting.get().getConfigOption("jsapi_trust_domain");
        if (TextUtils.isEmpty(trustDomain)) {
            return;
        }

        String[] trustDomainArray = trustDomain.split(";");
        previewer.addTrustDomains(trustDomainArray);
    }

    /**
     * Returns false for a local file of GIF type or a url ending in gif, and true in every other
     * case, whether or not a bitmap is given.
     */
    private boolean canSaveImage(final Bitmap data, final String url, final String src) {
        if (!StringUtil.isEmpty(url) && ImageTypeUtil.getImageType(url) == EmojiInfo.TYPE_GIF) {
            return false;
        }

        if (isGifUrl(src)) {
            return false;
        }

        if (StringUtil.isEmpty(url)) {
            if (data != null) {
                return true;
            }
        }

        return true;
    }

    /**
     * Works only for GIF urls and for actions 7, 2 or 1. It downloads the image in the background,
     * first deleting a cached copy that is not really a GIF, then runs handleImageAction on the UI
     * thread with the local file. Returns false when it does nothing.
     */
    private boolean sendImageFromUrl(final String src, final Bitmap imageData, final int selectImageType) {
        if (StringUtil.isEmpty(src)) {
            return false;
        }

        if (!isGifUrl(src)) {
            return false;
        }

        if (selectImageType == 7 || selectImageType == 2 || selectImageType == 1) {
            showProgress("");
            ThreadUtil.runInBackground(new Runnable() {
                @Override
                public void run() {
                    String localPath = ImageCacheManager.getInstance().getCachedFilePath(src);
                    if (FileUtil.isFileExist(localPath)) {
                        if (ImageTypeUtil.getImageType(localPath) != EmojiInfo.TYPE_GIF) {
                            FileUtil.deleteFile(localPath);
                        }
                    }
                    localPath = ImageCacheManager.getInstance().downloadImage(src, 0L, 3, null, null, null,
                            new FileDownloadCallback() {
                                @Override
                                public void onDownloadFinished(String remoteUrl, final String localImagePath, int result) {
                                    ThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleImageAction(localImagePath, imageData, selectImageType);
                                        }
                                    });
                                    dismissProgress();
                                }
                            });
                    if (!StringUtil.isEmpty(localPath)) {
                        if (FileUtil.isFileExist(localPath)) {
                            final String finalLocalPath = localPath;
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handleImageAction(finalLocalPath, imageData, selectImageType);
                                }
                            });
                            dismissProgress();
                        }
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Never returns null: an unknown image gives an empty string.
     */
    private String getImageUrl() {
        return this.contentIcon == null ? "" : this.contentIcon;
    }

    /**
     * Sets or clears only the full-screen flag; the mask leaves the window's other flags as they
     * are.
     */
    private void setStatusBarVisible(boolean show) {
        getWindow().setFlags(show ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Creates the share bar on first use and keeps it in the shared slot, then shows it under
     * anchor. When the colleague bar is enabled, the display is counted.
     */
    private void showShareBar(View anchor) {
        if (!actionMenu.canShowShareBar()) {
            return;
        }
        if (jsApis[0] == null) {
            jsApis[0] = actionMenu.createShareBar();
        }
        jsApis[0].show(anchor);
        if (actionMenu.isColleagueBarEnabled()) {
            SS.reportCount(SS.EmCountReportItem.WEBSHARE_COLLEAGUEBAR_SHOW_COUNT, 1);
        }
    }

    /**
     * Copies the file at URL, or writes the bitmap out, then uploads it. On success it adds the
     * file as a file message to the favorites; a failed upload shows an error toast.
     */
    final void sendImageToChat(final Bitmap bitmap, final String URL, final String title) {
        showProgress("");
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                final String savedPath;
                if (FileUtil.isFileExist(URL)) {
                    Logger.log("JsWebActivity", new Object[]{"goSaveImage", URL});
                    String savePath = ImageSaveUtil.newImageSavePath(JsWebActivity.this);
                    String format = ".jpg";
                    final int type = ImageTypeUtil.getImageType(URL);
                    if (type == EmojiInfo.TYPE_GIF) {
                        format = ".gif";
                    }
                    savedPath = savePath + format;
                    FileUtil.copyFile(URL, savedPath);
                } else {
                    savedPath = ImageSaveUtil.saveBitmap(JsWebActivity.this, bitmap);
                }
                mPath = savedPath;
                if (!TextUtils.isEmpty(savedPath)) {
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadManager.getInstance().upload(UploadManager.getUploadType(14), mPath, new UploadManager.FileUploadListener() {
                                @Override
                                public void onProgressChanged(final int progress, final int total) {
                                }

                                @Override
                                public void onUploadCompleted(final int result, final String fileId, final String aesKey, final String fileKey) {
                                    dismissProgress();
                                    if (result != 0) {
                                        ToastUtil.showWithIcon(ResourceUtil.getString(2131829736), 2131234278);
                                        return;
                                    }
                                    MessageItem messageItem = IMsg.get().initMsgItem();
                                    messageItem.setSenderId(MK.service(IAccount.class).getLoginUserId());
                                    // The send time is in whole seconds.
                                    messageItem.setSendTime((int) (System.currentTimeMillis() / 1000));
                                    messageItem.setContentType(14);
                                    final WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
                                    try {
                                        fileMessage.url = StringUtil.utf8Bytes(savedPath);
                                        fileMessage.fileName = StringUtil.utf8Bytes(FileUtil.getFileName(savedPath));
                                        fileMessage.size = FileUtil.getFileSize(savedPath);
                                    } catch (final Throwable ignored) {
                                    }
                                    fileMessage.aesKey = StringUtil.utf8Bytes(aesKey);
                                    fileMessage.fileId = StringUtil.utf8Bytes(fileId);
                                    fileMessage.md5 = StringUtil.utf8Bytes(fileKey);
                                    messageItem.setFileMessage(fileMessage);
                                    ICollectionFile.get().addSingleFavoriteItem(messageItem, JsWebActivity.this, null);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    private void registerConversationApi(final FilePreviewer previewer) {
        previewer.registerJsFunc("wwapp.openConversation", new BaseJsFunc(previewer, "wwapp.openConversation") {
            @Override
            public void run(final FilePreviewer previewer, final String callBackId, final Bundle httpArgs) {
            }
        });
    }

    /**
     * Opens the real-name check with request code 1112 and answers the page at once, before the
     * check finishes. The page reloads later if the check returns OK.
     */
    private void registerRealNameApi(final FilePreviewer previewer) {
        previewer.registerJsFunc("wwapp.openRealNameVerifyPage", new BaseJsFunc(previewer, "wwapp.openRealNameVerifyPage") {
            @Override
            public void run(final FilePreviewer previewer, final String callBackId, final Bundle httpArgs) {
                Intent intent = ISetting.get().obtainIntent_UserRealNameCheckActivity(JsWebActivity.this);
                startActivityForResult(intent, 1112);
                notifySuccess(callBackId, new HashMap<String, Object>());
            }
        });
    }

    /**
     * Handles the album result of an approval image pick. Cancel answers 1. No usable image
     * answers 2 with the fail count. Otherwise each existing image file of type 3 is uploaded, and
     * the callback is answered once every upload has reported: 0 with urls, file ids and the fail
     * count when any upload worked, else 2.
     */
    private void handleSelectImageResult(final int result, final Intent data) {
        if (data == null) {
            Logger.log("JsWebActivity", new Object[]{"onJsSelectImageResult null data"});
            return;
        }

        try {
            final Bundle bundle = data.getBundleExtra("extra_saved_data");
            // The callback id travels inside the extra_saved_data bundle of the result.
            final String callbackId = bundle.getString("extra_js_callback_id");

            if (result == RESULT_CANCELED) {
                dispatchJsCallback(callbackId, 1/*取消*/, null);
            } else if (RESULT_OK == result) {
                List<MediaSendData> selectedItems = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
                final int uploadCount = selectedItems == null ? 0 : selectedItems.size();
                ArrayList<String> uploadPaths = new ArrayList<>();
                if (selectedItems != null) {
                    for (MediaSendData sendData : selectedItems) {
                        String filePath = sendData.getContentPath();
                        if (sendData.getType() == 3) {
                            if (FileUtil.isFileExist(filePath)) {
                                uploadPaths.add(filePath);
                            }
                        }
                    }
                }

                int totalCount = uploadPaths.size();
                if (totalCount < 1) {
                    final HashMap<String, Object> extra = new HashMap<>();
                    extra.put("uploadFailCnt", uploadCount);
                    dispatchJsCallback(callbackId, 2/*失败*/, extra);
                    return;
                }

                final int total = totalCount;
                IPostApprovalImageCallback cb = new IPostApprovalImageCallback() {
                    // Fixed slots keep the results in the order the files were picked, whatever
                    // order the uploads finish in.
                    List<String> imageUrls = Arrays.asList(new String[total]);
                    List<String> fileIds = Arrays.asList(new String[total]);
                    int doneCount = 0;

                    @Override
                    public void onResult(boolean success, String url, String localPath, String fileId) {
                        Logger.logVerbose("JsWebActivity", new Object[]{"onJsSelectImageResult: ", success, url, localPath, fileId, doneCount});

                        try {
                            // Files in the temp directory are deleted once their upload has
                            // reported.
                            if (localPath != null
                                    && localPath.startsWith(FileUtil.Dirs.tempDir)) {
                                FileUtil.deleteFile(localPath);
                            }
                        } catch (Exception e) {
                        }

                        if (success) {
                            // first slot of this path that has no result yet
                            int idx = 0;
                            for (String path : uploadPaths) {
                                if (path.equals(localPath)
                                        && imageUrls.get(idx) == null
                                        && fileIds.get(idx) == null) {
                                    break;
                                }
                                ++idx;
                            }

                            // When no slot matches, idx equals total and this result is dropped,
                            // but the count below still rises.
                            if (idx >= 0 && idx < total) {
                                imageUrls.set(idx, url);
                                fileIds.set(idx, fileId);
                            }
                        }


                        // Failed uploads count too, so the answer is sent after exactly total
                        // reports. For example, 3 picked images with 1 failed upload answer 0 with
                        // two urls and uploadFailCnt 1.
                        ++doneCount;
                        if (doneCount < total) {
                            return;
                        }
                        String[] retUrls = removeEmptyStrings(imageUrls);
                        String[] nonEmptyFileIds = removeEmptyStrings(fileIds);
                        Logger.logVerbose("JsWebActivity", new Object[]{"onJsSelectImageResult: ", retUrls.length, Arrays.toString(retUrls),
                                nonEmptyFileIds.length, Arrays.toString(nonEmptyFileIds)});

                        final HashMap<String, Object> extra = new HashMap<>();
                        if (retUrls.length > 0) {
                            extra.put("imageUrls", retUrls);
                            extra.put("fileIds", nonEmptyFileIds);
                            extra.put("uploadFailCnt", uploadCount - retUrls.length);
                            dispatchJsCallback(callbackId, 0, extra);
                        } else {
                            extra.put("uploadFailCnt", uploadCount);
                            dispatchJsCallback(callbackId, 2/*失败*/, extra);
                        }
                        DialogUtil.dismissProgress(JsWebActivity.this);
                    }
                };

                for (String path : uploadPaths) {
                    Logger.logVerbose("JsWebActivity", new Object[]{"onJsSelectImageResult upload: ", path});
                    WorkflowApplyService.getService().PostApprovalImage(FileUtil.readFile(path),
                            path.getBytes(), cb);

                }
                DialogUtil.showProgress(JsWebActivity.this, ResourceUtil.getString(2131820756));
            } else {
                dispatchJsCallback(callbackId, 2/*失败*/, null);
            }
        } catch (final Throwable e) {
            Logger.log("JsWebActivity", new Object[]{"onJsSelectImageResult err: ", e});
            return;
        }
    }

    /**
     * Registers the core feature API groups on the bridge.
     */
    private void registerCoreJsApis(final FilePreviewer previewer) {
        previewer.registerJsApi(new ContactApi(previewer));
        previewer.registerJsApi(new ChatApi(previewer));
        previewer.registerJsApi(new StorageApi(previewer));
        previewer.registerJsApi(new ImageApi(previewer));
        previewer.registerJsApi(new FileApi(previewer));
        previewer.registerJsApi(new LocationApi(previewer));
        previewer.registerJsApi(new NavigationApi(previewer));
        previewer.registerJsApi(new ShareApi(previewer));
        previewer.registerJsApi(new PayApi(previewer));
        previewer.registerJsApi(new AccountApi(previewer));
        previewer.registerJsApi(new CalendarApi(previewer));
        previewer.registerJsApi(new SettingApi(previewer));
        previewer.registerJsApi(new ScreenApi(previewer));
        previewer.registerJsApi(new ClipboardApi(previewer));
    }

    /**
     * Registers the audio, video and camera APIs.
     */
    private void registerMediaJsApis(final FilePreviewer previewer) {
        previewer.registerJsApi(new AudioApi(previewer));
        previewer.registerJsApi(new VideoApi(previewer));
        previewer.registerJsApi(new CameraApi(previewer));
    }

    /**
     * Registers the device info, network and battery APIs.
     */
    private void registerDeviceApis(final FilePreviewer previewer) {
        previewer.registerJsApi(new DeviceInfoJsApi(previewer));
        previewer.registerJsApi(new NetworkApi(previewer));
        previewer.registerJsApi(new BatteryApi(previewer));
    }

    /**
     * Registers the WebView and page APIs.
     */
    private void registerWebViewJsApis(final FilePreviewer previewer) {
        previewer.registerJsApi(new WebViewApi(previewer));
        previewer.registerJsApi(new WebPageApi(previewer));
    }

    /**
     * Configures the WebView settings, optionally wipes the cache and cookies, installs the chrome
     * and view clients, and starts the load. The load goes straight through checkAndLoadUrl, or
     * first through document drive auth when authType is 1 or 3 or the url needs auth.
     */
    private void initWebView() {
        this.initSchemeWhiteList();

        this.webView.getSettings().setDomStorageEnabled(true);
        // 8388608 bytes is 8 MB of app cache.
        this.webView.getSettings().setAppCacheMaxSize(8388608L);
        String cachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        this.webView.getSettings().setAppCachePath(cachePath);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setSavePassword(false);
        this.webView.getSettings().setSaveFormData(false);
        this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.getSettings().setSupportMultipleWindows(false);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setDatabasePath("/data/data/com.tencent.wework/app_database");
        // The same variable first holds a font size index and is then reused as the clear flag. A
        // value of -1 leaves the text size alone.
        int clearCacheFlag = ConfigFactory.getInstance().getPreferences().getInt("web_view_font_config", -1);
        if(clearCacheFlag != -1) {
            this.webView.getSettings().setTextSize(this.webView.getTextSize(clearCacheFlag));
        }
        // Debug builds clear on every start. Otherwise the one-shot web_clear preference triggers
        // the clear and is reset below.
        if(AppConfig.DEBUG || ConfigFactory.getInstance().getPreferences().getBoolean("web_clear")) {
            clearCacheFlag = 1;
        }
        else {
            clearCacheFlag = 0;
        }

        if(clearCacheFlag != 0) {
            this.webView.clearCache(true);
            this.webView.clearSslPreferences();
            CookieSyncManager.createInstance(ResourceUtil.appContext);
            CookieManager instance = CookieManager.getInstance();
            instance.removeAllCookie();
            instance.flush();
            CookieSyncManager.getInstance().sync();
            if(AppConfig.DEBUG) {
                ToastUtil.show("已清除webview缓存和cookie", 0);
            }
            ConfigFactory.getInstance().getPreferences().setBoolean("web_clear", false);
            FileUtil.delete(new File("/data/data/com.tencent.wework/app_database"), null);
            FileUtil.delete(new File(cachePath), null);
        }

        this.webView.setDownloadListener(this);
        this.webView.setWebChromeClient(new WebChromeClient() {
            // An empty full-size frame serves as the video loading view.
            public View getVideoLoadingProgressView() {
                FrameLayout layout = new FrameLayout(JsWebActivity.this);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return layout;
            }

            public void onCloseWindow(WebView view) {
                Logger.d("JsWebActivity", new Object[]{"onCloseWindow"});
                JsWebActivity.this.exitWithCallback(null);
            }

            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if(JsWebActivity.this.onConsoleMessage(consoleMessage)) {
                    return super.onConsoleMessage(consoleMessage);
                }

                if(consoleMessage != null) {
                    String message = consoleMessage.message();
                    if(message != null) {
                        String head = message.substring(0, Math.min(message.length(), 64));
                        if(head.startsWith("KV://put/")) {
                            KvParser.parse(message, "KV://put/", new KvParser.KvPutCallback() {
                                public boolean onPut(String key, String value) {
                                    if(key != null) {
                                        KvStore.put("FROM_CONSOL_", key, value);
                                        return true;
                                    }

                                    return false;
                                }
                            });

                            Logger.d("JsWebActivity.Url", new Object[]{"onConsoleMessage: ", head, "...length:",
                                    Integer.valueOf(message.length())});
                            return true;
                        }
                    }
                }

                return super.onConsoleMessage(consoleMessage);
            }

            // Asks the user. Yes grants the location and remembers the choice; no or cancel denies
            // it without remembering.
            public void onGeolocationPermissionsShowPrompt(String origin,
                    final GeolocationPermissionsCallback geoCallback) {
                DialogUtil.show(JsWebActivity.this, ResourceUtil.getString(2131834329),
                        ResourceUtil.getString(2131834328, new Object[]{origin}), ResourceUtil.getString(2131823769),
                        ResourceUtil.getString(2131820983), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(DialogInterface.BUTTON_POSITIVE == which) {
                            geoCallback.invoke(origin, true, true);
                        }
                        else {
                            geoCallback.invoke(origin, false, false);
                        }
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        geoCallback.invoke(origin, false, false);
                    }
                });
            }

            public void onHideCustomView() {
                JsWebActivity.this.hideCustomView();
            }

            // Only the instance whose hash is in instanceHash may show page dialogs. Any other
            // instance cancels the dialog and reports it handled. The active instance keeps the
            // result in standingResult and lets the engine show its default dialog.
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Logger.d("JsWebActivity",
                        new Object[]{"mStandingDlg onJsAlert", Integer.valueOf(JsWebActivity.instanceHash),
                        Integer.valueOf(JsWebActivity.this.hashCode())});
                if(JsWebActivity.instanceHash != JsWebActivity.this.hashCode()) {
                    try {
                        result.cancel();
                    }
                    catch(Throwable e) {
                        Logger.d("JsWebActivity", new Object[]{"mStandingDlg onJsAlert", e});
                    }

                    return true;
                }

                standingResult = result;
                return false;
            }

            // Same rule as onJsAlert, applied to confirm dialogs.
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Logger.d("JsWebActivity",
                        new Object[]{"mStandingDlg onJsConfirm", Integer.valueOf(JsWebActivity.instanceHash),
                        Integer.valueOf(JsWebActivity.this.hashCode())});
                if(JsWebActivity.instanceHash != JsWebActivity.this.hashCode()) {
                    try {
                        result.cancel();
                    }
                    catch(Throwable e) {
                        Logger.d("JsWebActivity", new Object[]{"mStandingDlg onJsConfirm", e});
                    }

                    return true;
                }

                standingResult = result;
                return false;
            }

            // Prompts whose message starts with parsecontenticon: or parsecontentdesp: carry page
            // data rather than a question. The text after the 17-character prefix becomes the
            // content icon (only if none is known yet) or the description, and the prompt is
            // cancelled.
            public boolean onJsPrompt(WebView view, String url, final String message, String defaultValue,
                    JsPromptResult result) {
                if(message.startsWith("parsecontenticon:")) {
                    final String icon = message.substring(17);
                    Logger.d("HTML", new Object[]{"onJsPrompt parsecontenticon", icon});
                    ThreadUtil.runOnMainThread(new Runnable() {
                        public void run() {
                            if(TextUtils.isEmpty(JsWebActivity.this.contentIcon)) {
                                JsWebActivity.this.contentIcon = icon;
                                if(JsWebActivity.this.actionMenu != null) {
                                    JsWebActivity.this.actionMenu.onContentIconReceived(JsWebActivity.this.contentIcon);
                                }
                            }
                        }
                    });
                    result.cancel();
                    return true;
                }

                if(message.startsWith("parsecontentdesp:")) {
                    final String desc = message.substring(17);
                    Logger.d("HTML", new Object[]{"onJsPrompt parsecontentdesp", desc});
                    ThreadUtil.runOnMainThread(new Runnable() {
                        public void run() {
                            JsWebActivity.this.contentDesc = desc;
                        }
                    });
                    result.cancel();
                    return true;
                }

                Logger.d("JsWebActivity",
                        new Object[]{"mStandingDlg onJsPrompt", Integer.valueOf(JsWebActivity.instanceHash),
                        Integer.valueOf(JsWebActivity.this.hashCode())});
                if(JsWebActivity.instanceHash != JsWebActivity.this.hashCode()) {
                    try {
                        result.cancel();
                    }
                    catch(Throwable e) {
                        Logger.d("JsWebActivity", new Object[]{"mStandingDlg onJsPrompt", e});
                    }

                    return true;
                }

                standingResult = result;
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            public void onProgressChanged(WebView view, int progress) {
                JsWebActivity.this.updateProgress("onProgressChanged", progress);
                super.onProgressChanged(view, progress);
            }

            // A received icon counts as progress, so the engine fallback timer is cancelled.
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
                JsWebActivity.this.siteIcon = icon;
                if(JsWebActivity.this.actionMenu != null) {
                    JsWebActivity.this.actionMenu.onIconReceived(icon);
                }

                ThreadUtil.removeTask(JsWebActivity.this.finishTask);
            }

            // A title change updates the top bar and cancels the fallback timer, except on
            // LogStatisticsDetailActivity and on the page recorded as failed.
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.d("JsWebActivity",
                        new Object[]{"page Receive data time: ", System.currentTimeMillis() - JsWebActivity.this
                        .pageStartTime});
                if(JsWebActivity.this instanceof LogStatisticsDetailActivity) {
                    return;
                }
                if(JsWebActivity.this.failUrl != null && JsWebActivity.this.failUrl.equals(view.getUrl())) {
                    Logger.info("JsWebActivity",
                            new Object[]{"onReceivedTitle ignored mFailUrl: ", JsWebActivity.this.failUrl});
                    return;
                }

                Logger.info("JsWebActivity", new Object[]{"onReceivedTitle: ", title, " mTitle: ", JsWebActivity.this
                        .mTitle});
                JsWebActivity.this.applyTitle(title);
                ThreadUtil.removeTask(JsWebActivity.this.finishTask);
            }

            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                JsWebActivity.this.showCustomView(view, callback);
            }

            // For capture requests whose accept type names video or image, asks for the camera and
            // records (1111) or shoots (1105) directly. Otherwise it shows a sheet with a shoot
            // item and a file item (1106). Cancelling the sheet answers null so the page is not
            // left waiting; otherwise the callback waits for onActivityResult.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                    final WebChromeClient.FileChooserParams chooserParams) {
                JsWebActivity.this.filePathCallback = filePathCallback;

                if(chooserParams.isCaptureEnabled()) {
                    String[] acceptTypes = chooserParams.getAcceptTypes();
                    if(acceptTypes != null) {
                        // The first accept type that names video or image decides; later ones are
                        // not checked.
                        for(String acceptType : acceptTypes) {
                            if(acceptType != null) {
                                if(acceptType.contains("video")) {
                                    PermissionHelper.requestCameraPermission(JsWebActivity.this, new PermissionHelper.PermissionCallback
                                            () {
                                        public void onResult(boolean granted) {
                                            FileTypeUtil.recordVideo(JsWebActivity.this, CameraParams.create(), new Bundle(), 1111,
                                                    IVoip$_CC.get().checkVoip(true));
                                        }
                                    });
                                    return true;
                                }

                                if(acceptType.contains("image")) {
                                    PermissionHelper.requestCameraPermission(JsWebActivity.this, new PermissionHelper.PermissionCallback() {
                                        public void onResult(boolean granted) {
                                            FileTypeUtil.takePhoto(JsWebActivity.this, CameraParams.create(), new Bundle(), 1105,
                                                    IVoip$_CC.get().checkVoip(true));
                                        }
                                    });
                                    return true;
                                }
                            }
                        }
                    }
                }

                ActionSheetBuilder actionSheet = new ActionSheetBuilder();
                actionSheet.addItem(IFileScan$_CC.get().get_continue_shot_single(JsWebActivity.this), new Runnable() {
                    public void run() {
                        PermissionHelper.requestCameraPermission(JsWebActivity.this, new PermissionHelper.PermissionCallback() {
                            public void onResult(boolean granted) {
                                FileTypeUtil.takePhoto(JsWebActivity.this, CameraParams.create(), new Bundle(), 1105,
                                        IVoip$_CC.get().checkVoip(true));
                            }
                        });
                    }
                });
                actionSheet.addItem(ResourceUtil.getString(2131829082), new Runnable() {
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        CharSequence chooserTitle = ResourceUtil.getString(2131832036);
                        // The page's own chooser title is used when it is given on API 21 and up.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && chooserParams != null && !TextUtils.isEmpty(chooserParams
                                .getTitle())) {
                            chooserTitle = chooserParams.getTitle();
                        }

                        JsWebActivity.this.startActivityForResult(Intent.createChooser(intent, chooserTitle), 1106);
                    }
                });
                DialogUtil.show(JsWebActivity.this, ResourceUtil.getString(2131829083), actionSheet)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if(JsWebActivity.this.filePathCallback != null) {
                            JsWebActivity.this.filePathCallback.onReceiveValue(null);
                            JsWebActivity.this.filePathCallback = null;
                        }
                    }
                });

                return true;
            }

            // Older entry point with a single result. Capture "camera" shoots, "camcorder"
            // records, and anything else shows the same sheet, using acceptType as the file filter
            // when it is given.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, final String acceptType, String capture) {
                JsWebActivity.this.fileChooserCallback = uploadMsg;

                if(TextUtils.equals(capture, "camera")) {
                    PermissionHelper.requestCameraPermission(JsWebActivity.this, new PermissionHelper.PermissionCallback() {
                        public void onResult(boolean granted) {
                            FileTypeUtil.takePhoto(JsWebActivity.this, CameraParams.create(), new Bundle(), 1105, IVoip$_CC.get().checkVoip(true));
                        }
                    });
                    return;
                }

                if(TextUtils.equals(capture, "camcorder")) {
                    PermissionHelper.requestCameraPermission(JsWebActivity.this, new PermissionHelper.PermissionCallback() {
                        public void onResult(boolean granted) {
                            FileTypeUtil.recordVideo(JsWebActivity.this, CameraParams.create(), new Bundle(), 1111, IVoip$_CC.get()
                                    .checkVoip(true));
                        }
                    });
                    return;
                }

                ActionSheetBuilder actionSheet = new ActionSheetBuilder();
                actionSheet.addItem(IFileScan$_CC.get().get_continue_shot_single(JsWebActivity.this), new Runnable() {
                    public void run() {
                        PermissionHelper.requestCameraPermission(JsWebActivity.this, new PermissionHelper.PermissionCallback() {
                            public void onResult(boolean granted) {
                                FileTypeUtil.takePhoto(JsWebActivity.this, CameraParams.create(), new Bundle(), 1105,
                                        IVoip$_CC.get().checkVoip(true));
                            }
                        });
                    }
                });
                actionSheet.addItem(ResourceUtil.getString(2131829082), new Runnable() {
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        if(!TextUtils.isEmpty(acceptType)) {
                            intent.setType(acceptType);
                        }
                        else {
                            intent.setType("*/*");
                        }

                        JsWebActivity.this.startActivityForResult(Intent.createChooser(intent,
                                ResourceUtil.getString(2131832036)), 1106);
                    }
                });
                DialogUtil.show(JsWebActivity.this, ResourceUtil.getString(2131829083), actionSheet)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if(JsWebActivity.this.fileChooserCallback != null) {
                            JsWebActivity.this.fileChooserCallback.onReceiveValue(null);
                            JsWebActivity.this.fileChooserCallback = null;
                        }
                    }
                });
            }
        });

        this.webView.setWebViewClient(new WebViewClient() {
            // After the debug rewrite, tells the page loaders the page finished, except on the
            // OAuth authorize page. It then clears the error page unless this is the failed url,
            // checks for special urls, cancels the engine fallback timer, and reads the share info
            // one second later.
            public void onPageFinished(WebView view, String url) {
                url = JsWebActivity.debugReplaceUrl(url, JsWebActivity.getDebugUrlRegex(),
                        JsWebActivity.getDebugUrlReplace());
                Logger.d("JsWebActivity.Url", new Object[]{"onPageFinished: ", url});
                super.onPageFinished(view, url);
                if(!url.startsWith("https://open.weixin.qq.com/connect/oauth2") && !url.startsWith
                        ("http://open.weixin.qq.com/connect/oauth2")) {
                    Iterator<PageLifecycleListener> iterator = JsWebActivity.this.jsLoaders.iterator();
                    while(iterator.hasNext()) {
                        iterator.next().onPageFinished();
                    }
                }

                // handleLoadError with code 0 shows the page again as mode 0, or error mode 2 when
                // mUrl is empty.
                if(JsWebActivity.this.failUrl == null || !url.equals(JsWebActivity.this.failUrl)) {
                    JsWebActivity.this.handleLoadError(0, null, url);
                }

                JsWebActivity.this.handleSpecialUrl(url);
                ThreadUtil.removeTask(JsWebActivity.this.finishTask);
                JsWebActivity.this.onAfterLoad();
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JsWebActivity.this.fetchPageShareInfo();
                    }
                }, 1000);

                Logger.d("JsWebActivity", new Object[]{"page loading time: ", System.currentTimeMillis() - JsWebActivity.this.pageStartTime});
            }

            // Records the start time, keeps http urls as the view's current url, notifies the
            // loaders, and marks the page as not ready.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                JsWebActivity.this.pageStartTime = System.currentTimeMillis();
                Logger.warn("JsWebActivity.Url", new Object[]{"onPageStarted: ", url});
                url = JsWebActivity.debugReplaceUrl(url, JsWebActivity.getDebugUrlRegex(), JsWebActivity.getDebugUrlReplace());
                super.onPageStarted(view, url, favicon);
                if(StringUtil.startsWith(url, "http") && (view instanceof WwWebView)) {
                    ((WwWebView) view).setCurrentUrl(url);
                }

                Iterator<PageLifecycleListener> iterator = JsWebActivity.this.jsLoaders.iterator();
                while(iterator.hasNext()) {
                    iterator.next().onPageStarted();
                }

                JsWebActivity.this.jsBridge2.pageReady = false;
                JsWebActivity.this.pageStarted = true;

                // Group-send pages reload the current url 10 seconds after each start, and
                // refreshPage skips this if the page is closing. Each reload starts a new page,
                // which schedules the next one.
                if(JsWebActivity.this.delayedReload) {
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshPage(JsWebActivity.this, JsWebActivity.this.getCurrentUrl());
                        }
                    }, 10000);
                }
            }

            // Shows the error page and, on app pages, reports the code, text and url.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                failingUrl = JsWebActivity.debugReplaceUrl(failingUrl, JsWebActivity.getDebugUrlRegex(), JsWebActivity.getDebugUrlReplace());

                Logger.warn("JsWebActivity.Url", new Object[]{"onReceivedError: ", Integer.valueOf(errorCode), description, failingUrl});
                JsWebActivity.this.handleLoadError(errorCode, description, failingUrl);

                if(JsWebActivity.this.appId > 0) {
                    WebErrorReport report = new WebErrorReport();
                    report.setAppId(JsWebActivity.this.appId);
                    report.setCorpId(MK.service(IAccount.class).getCorpId());
                    report.setErrorCode(errorCode);
                    report.setErrorMsg(description);
                    report.setUrl(failingUrl);
                    report.report();
                }
            }

            // Answers with the user name and password saved for host when both exist. Otherwise it
            // asks for them in an input dialog and saves what was entered. The edit text is masked
            // and limited to 20 characters.
            public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler authHandler, final String host,
                    String title) {
                Logger.d("JsWebActivity",
                        new Object[]{"onReceivedHttpAuthRequest", Long.valueOf(JsWebActivity.this.lastAuthTime),
                        Long.valueOf(System.currentTimeMillis())});
                // One-element arrays let the listeners below fill in and read the dialog and its
                // field.
                final EditText[] input = new EditText[1];
                input[0] = null;
                final InputDialog[] inputDialog = new InputDialog[1];
                inputDialog[0] = null;

                // a second request within 2s means the saved credentials were rejected
                if(System.currentTimeMillis() - JsWebActivity.this.lastAuthTime < 2000) {
                    ConfigFactory.getInstance().getPreferences().setString("name_" + host, "");
                    ConfigFactory.getInstance().getPreferences().setString("psw_" + host, "");
                }

                String userName = ConfigFactory.getInstance().getPreferences().getString("name_" + host, "");
                // The title parameter is reused to hold the saved password.
                title = ConfigFactory.getInstance().getPreferences().getString("psw_" + host, "");
                if(!StringUtil.isEmpty(userName) && !StringUtil.isEmpty(title)) {
                    authHandler.proceed(userName, title);
                    JsWebActivity.this.lastAuthTime = System.currentTimeMillis();
                    Logger.d("JsWebActivity", new Object[]{"onReceivedHttpAuthRequest, use saved value"});
                    return;
                }

                inputDialog[0] = DialogUtil.show(JsWebActivity.this, ResourceUtil.getString(2131833866),
                        ResourceUtil.getString(2131833865, new Object[]{host}), ResourceUtil.getString(2131829296),
                        ResourceUtil.getString(2131823783), ResourceUtil.getString(2131829738), "", 1,
                        new InputDialog.InputDialogListener() {
                    public void afterTextChanged(Editable s) {
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    // Runs when the dialog view is built, and sets up its edit text as the masked
                    // field.
                    public void onFinishInflate() {
                        input[0] = inputDialog[0].getEditText();
                        input[0].setHint(ResourceUtil.getString(2131829669));
                        input[0].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        inputDialog[0].setMaxLength(20);
                        inputDialog[0].setShowKeyboard(true);
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                }, new InputDialog.InputFinishListener() {
                    @Override
                    public boolean onInputFinish(boolean cancelled, String text) {
                        if(cancelled) {
                            authHandler.cancel();
                        }
                        else {
                            // text comes from the dialog's finish callback and the second value
                            // from the masked field. Both are saved under keys built from the
                            // host.
                            authHandler.proceed(text, input[0].getText().toString());
                            ConfigFactory.getInstance().getPreferences().setString("name_" + host, text);
                            ConfigFactory.getInstance().getPreferences().setString("psw_" + host, input[0].getText().toString());
                        }
                        inputDialog[0] = null;
                        input[0] = null;
                        JsWebActivity.this.lastAuthTime = System.currentTimeMillis();
                        return true;
                    }
                });
            }

            // On app pages, reports the HTTP status and the request url.
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                if(JsWebActivity.this.appId > 0) {
                    WebErrorReport report = new WebErrorReport();
                    report.setAppId(JsWebActivity.this.appId);
                    report.setCorpId(MK.service(IAccount.class).getCorpId());
                    report.setErrorCode(response.getStatusCode());
                    report.setUrl(request.getUrl().toString());
                    report.report();
                }

                Logger.d("JsWebActivity", new Object[]{"onReceivedHttpError", request, response});
            }

            // Finds the failing url, either from the text after "on URL:" in the error description
            // or from the wrapped platform SslError by reflection, falling back to the page url.
            // Urls the interceptor trusts go on at once. Hosts that end with one of the two listed
            // suffixes get a dialog where the user chooses. Other hosts go on only when
            // checkUrlAllowed passes, and otherwise the SSL error page shows.
            public void onReceivedSslError(WebView view, final SslErrorHandler sslErrorHandler,
                    final SslError sslError) {
                String pageUrl;
                try {
                    pageUrl = view.getUrl();
                }
                catch(Throwable e) {
                    sslErrorHandler.cancel();
                    Logger.warn("JsWebActivity.Url", new Object[]{"onReceivedSslError: ", e});
                    return;
                }

                String sslUrl = pageUrl;
                try {
                    String errorDesc = sslError.toString();
                    if(errorDesc.lastIndexOf("on URL:") != -1) {
                        // The + 7 skips the marker and the + 1 skips the space after it. For a
                        // description ending "on URL: u", the text taken is "u".
                        String urlInDesc = errorDesc.substring(errorDesc.lastIndexOf("on URL:") + 7 + 1);
                        // The taken text is used only if it starts with http and contains no
                        // space.
                        if(urlInDesc.startsWith("http") && urlInDesc.indexOf(" ") == -1) {
                            sslUrl = urlInDesc;
                        }
                    }
                    else {
                        // fall back to the wrapped platform SslError to read the failing url
                        Field[] fields = sslError.getClass().getDeclaredFields();
                        int count = fields.length;
                        int index;
                        for(index = 0; true; ++index) {
                            if(index >= count) {
                                break;
                            }

                            Field field = fields[index];
                            if(field.getType().getName().equals("android.net.http.SslError")) {
                                field.setAccessible(true);
                                sslUrl = ((android.net.http.SslError) field.get(sslError)).getUrl();
                                break;
                            }
                        }
                    }
                }
                catch(Throwable e) {
                    Logger.warn("JsWebActivity.Url", new Object[]{"onReceivedSslError exception", pageUrl, e});
                    sslUrl = pageUrl;
                }

                try {
                    Logger.warn("JsWebActivity.Url", new Object[]{"onReceivedSslError: ", sslUrl, sslError.toString()});
                    if(ResourceInterceptor.isTrustedUrl(sslUrl)) {
                        sslErrorHandler.proceed();
                        return;
                    }

                    String host = Uri.parse(sslUrl).getHost();
                    if(host == null || !host.endsWith(".qq.com") && !host.endsWith(".linkedin.com")) {
                        final String errorUrl = sslUrl;
                        JsWebActivity.checkUrlAllowed(sslUrl, new CommonCallback() {
                            @Override
                            public void commonCallback(int code, int error, int subError, String msg, Object data) {
                                if(code == 1) {
                                    sslErrorHandler.proceed();
                                }
                                else {
                                    JsWebActivity.this.setErrorPageMode(3, sslError.getPrimaryError(), null, errorUrl, sslErrorHandler);
                                    // After this, a long press on the top bar shows the failing
                                    // url.
                                    topBar.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            if(!TextUtils.isEmpty(errorUrl)) {
                                                DialogUtil.show(JsWebActivity.this, "ssl err url:", errorUrl, null, ResourceUtil
                                                        .getString(2131823994));
                                            }

                                            return false;
                                        }
                                    });
                                }
                            }
                        });
                        return;
                    }

                    DialogUtil.show(JsWebActivity.this, ResourceUtil.getString(2131833867), host + ResourceUtil
                            .getString(2131833868) + (sslError == null ? 0 : sslError.getPrimaryError()),
                            ResourceUtil.getString(2131833847), ResourceUtil.getString(2131833846), new DialogInterface
                                    .OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if(DialogInterface.BUTTON_POSITIVE == which) {
                                try {
                                    sslErrorHandler.proceed();
                                }
                                catch(Throwable e) {
                                }
                            }
                            else {
                                try {
                                    sslErrorHandler.cancel();
                                }
                                catch(Throwable e) {
                                }
                            }
                        }
                    });
                    return;
                }
                catch(Throwable e) {
                    sslErrorHandler.cancel();
                    Logger.warn("JsWebActivity.Url", new Object[]{"onReceivedSslError: ", e});
                }
            }

            // Tries the interceptor, then local ids, then the offline package, and returns the
            // first response found. If none is found, the request is reported as app traffic and
            // left to the engine. Errors are logged and fall back to the default.
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {
                    if(JsWebActivity.this.appId > 0) {
                        JsWebActivity.checkLoadState(JsWebActivity.this);
                    }

                    WebResourceResponse response = null;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        response = ResourceInterceptor.intercept(request.getUrl().toString());
                    }

                    if(response != null) {
                        return response;
                    }

                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        response = LocalIdHelper.load(request.getUrl().toString());
                    }

                    if(response != null) {
                        return response;
                    }

                    if(JsWebActivity.this.enableOffline) {
                        response = OfflineResourceRichWebView.interceptRequest(view, request);
                        Logger.d("JsWebActivity", new Object[]{"shouldInterceptRequest " + (response != null), request
                                .getUrl().toString()});
                    }

                    if(response != null) {
                        return response;
                    }

                    JsWebActivity.this.reportCorpAppTraffic(request.getUrl().toString(), true);
                    Logger.d("JsWebActivity", new Object[]{"shouldInterceptRequest", request.getUrl()});
                }
                catch(Throwable e) {
                    Logger.warn("JsWebActivity.Url", new Object[]{"shouldInterceptRequest resp:", request, " err: ",
                            e});
                }

                return super.shouldInterceptRequest(view, request);
            }

            // Older overload. It has no offline package lookup and no traffic report.
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if(JsWebActivity.this.appId > 0) {
                    JsWebActivity.checkLoadState(JsWebActivity.this);
                }

                WebResourceResponse response = ResourceInterceptor.intercept(url);
                if(response != null) {
                    return response;
                }

                response = LocalIdHelper.load(url);
                if(response != null) {
                    return response;
                }

                Logger.d("JsWebActivity", new Object[]{"shouldInterceptRequest22", url});
                return super.shouldInterceptRequest(view, url);
            }

            // Runs the handler chain first. After that it normalises the url, opens listed schemes
            // in another app, swallows any other scheme that lacks http, sets the vid cookie for
            // the article host, and lets http(s) loads go on.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("JsWebActivity.Url", new Object[]{"shouldOverrideUrlLoading: ", url, JsWebActivity.this.lastOverrideUrl});

                for(UrlHandler handler : schemeHandlers) {
                    if(handler.handle(url)) {
                        return true;
                    }
                }

                if(JsWebActivity.this.appId > 0) {
                    JsWebActivity.checkLoadState(JsWebActivity.this);
                }

                url = UrlNormalizer.normalize(url);
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();

                if(JsWebActivity.this.customSchemes.contains(scheme)) {
                    JsWebActivity.this.openExternal(url);
                    return true;
                }

                // The test is contains, not equals, so any scheme containing http, such as https,
                // goes on.
                if(!TextUtils.isEmpty(scheme) && !scheme.toLowerCase().contains("http")) {
                    return true;
                }

                if(uri.getHost() != null && uri.getHost().endsWith("mp.weixin.qq.com")) {
                    DocDriveAuthHelper.setCookie(url, String.format("wwapp.vid=%1$s", String.valueOf(MK.service(IAccount.class).getLoginUserId())));
                }

                JsWebActivity.this.lastOverrideUrl = url;
                JsWebActivity.this.reportCorpAppTraffic(url, false);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // For authType 1 or 3, or a url that needs auth, DocDriveAuthHelper first returns an
        // authorised url, which replaces mUrl before the load.
        if(this.authType != 1 && this.authType != 3 && !UrlUtil.needsAuth(this.mUrl)) {
            this.checkAndLoadUrl();
        }
        else {
            DocDriveAuthHelper.authUrl(this.mUrl, IAccount$_CC.get().getLoginUserId(), new DocDriveAuthHelper
                    .UrlAuthCallback() {
                public void onUrlAuthed(String authedUrl, WwLoginKeys.LoginKeys keys) {
                    Logger.info("JsWebActivity", new Object[]{"onUrlAuthed", "AUTH_TYPE_ST", authedUrl});
                    JsWebActivity.this.mUrl = authedUrl;
                    JsWebActivity.this.checkAndLoadUrl();
                }
            });
        }
    }

    /**
     * Adds the core and extra API groups, with this activity as their host.
     */
    private void registerBaseApis(FilePreviewer jsBridge) {
        jsBridge.addJsApi(new JsApiGroup.CoreJsApi(jsBridge, this));
        jsBridge.addJsApi(new JsApiGroup.ExtraJsApi(jsBridge, this));
    }

    /**
     * Opens the colleague new-post screen. title becomes the content, tag the extra (defaultTag
     * when tag is empty) and topicId the topic.
     */
    final void startNewPost(String title, String tag, String defaultTag, String topicId) {
        ColleagueNewPostActivity_Param param = new ColleagueNewPostActivity_Param();
        param.index = 1;
        param.content = title;
        param.extra = StringUtil.isEmpty(tag) ? defaultTag : tag;
        param.topic = topicId;
        Intent intent = IColleague.get().obtainIntent_ColleagueNewPostActivity(this, param);
        this.startActivity(intent);
    }

    /**
     * Posts the page to the colleague bar: the page title (or, without one, its description) as
     * the post text and the link as its extra.
     */
    final void shareLinkToBbs(String url, String title, String desc, String imageUrl) {
        Logger.d(TAG, "shareLinkToBbs", url, imageUrl);
        startNewPost(TextUtils.isEmpty(title) ? desc : title, url, imageUrl, null);
    }

    /** Hands the shared link back to the page that opened this one, as the result. */
    final void invokeShareToWw(LinkMessage message) {
        returnLinkMessageResult(message);
    }

    /** Saves the current page to the favorites. */
    final void shareToWwsc() {
        addToFavorites();
    }

    /** Reloads url in the given page, unless that page is already closing. */
    private static void refreshPage(JsWebActivity activity, String url) {
        if (activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        activity.loadPage(url);
    }

    /** Notes the time an app page made its first request; later requests keep that time. */
    private static void checkLoadState(JsWebActivity activity) {
        if (activity.startLoadTime == 0L) {
            activity.startLoadTime = System.currentTimeMillis();
            Logger.d(TAG, "checkLoadState appId", activity.appId, activity.startLoadTime);
        }
    }

    /**
     * Code 0 means success: the page view comes back as mode 0, unless mUrl is empty, which shows
     * mode 2 with code -12. Any other code shows mode 2.
     */
    private void handleLoadError(int errorCode, String title, String url) {
        if (errorCode == 0) {
            if (TextUtils.isEmpty(mUrl)) {
                setErrorPageMode(2, -12, title, url, null);
            } else {
                setErrorPageMode(0, errorCode, title, url, null);
            }
        } else {
            setErrorPageMode(2, errorCode, title, url, null);
        }
    }

    /**
     * Size in bytes of bundle once written to a parcel. The temporary parcel is recycled.
     */
    private int getBundleSize(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        int serializedSize = parcel.dataSize();
        parcel.recycle();
        return serializedSize;
    }

    /**
     * Reloads a page that has loaded. Otherwise it restarts the whole load, including the OAuth
     * check.
     */
    private void onRefresh() {
        if (pageLoaded) {
            webView.reload();
        } else {
            checkAndLoadUrl();
        }
    }

    /**
     * Menu items for the page: the Check_Pass_Vid set when that extra is positive, else the
     * default set.
     */
    protected int[] parseIntArrayExtra(Intent intent) {
        if (intent.getLongExtra("Check_Pass_Vid", 0) > 0) {
            return PageInfoListener.CHECK_PASS_VID_PAGES;
        }
        return PageInfoListener.DEFAULT_PAGES;
    }

    /**
     * Requests the url with the system certificate and host name checks, and tells whether it
     * serves a static resource (image, script or stylesheet).
     */
    private static boolean shouldSkipSsl(final String url) {
        boolean isSkip = false;
        HttpsURLConnection httpsConn = null;
        try {
            URL httpsUrl = new URL(url);
            httpsConn = (HttpsURLConnection) httpsUrl.openConnection();
            // Wraps the system default trust manager, so the certificate checks are the platform's
            // own.
            final X509TrustManager systemTm = defaultTrustManager();
            X509TrustManager xtm = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    systemTm.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    systemTm.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return systemTm.getAcceptedIssuers();
                }
            };
            X509TrustManager[] xtmArray = new X509TrustManager[]{xtm};
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, xtmArray, new SecureRandom()); //使用该XTM创建SSLContext
            SSLSocketFactory sslsf = sslContext.getSocketFactory();
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session); //使用系统默认的主机名验证
                }
            };
            httpsConn.setHostnameVerifier(hostnameVerifier); //设置自己的Hostname认证呢类
            httpsConn.setSSLSocketFactory(sslsf);
            // Connect timeout of 3 seconds.
            httpsConn.setConnectTimeout(3000);
            httpsConn.setRequestMethod("GET");
            int resCode = httpsConn.getResponseCode();
            // A response without a content type throws here, and the url is then not allowed.
            String contentType = httpsConn.getContentType().toLowerCase();
            Logger.d(TAG, "isSkipSsl", resCode, contentType);
            // Only these four type prefixes allow the url; text/html, for example, does not.
            isSkip = contentType.startsWith("image") || contentType.startsWith("application/x-javascript") || contentType.startsWith("text/css") || contentType.startsWith("text/javascript");
        } catch (Throwable t) {
            Logger.d(TAG, "isSkipSsl", t);
        } finally {
            if (httpsConn != null) {
                httpsConn.disconnect();
            }
        }
        return isSkip;
    }

    /**
     * Returns the first X509 trust manager of the default factory, set up with the system key
     * store. Throws when there is none.
     */
    private static X509TrustManager defaultTrustManager() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("no default X509TrustManager");
    }

    /**
     * Shows errorMsg in the error text view and hides the empty view. Without the error view it
     * does nothing.
     */
    private void showErrorText(String errorMsg) {
        if (errorView == null) return;

        errorTextView.setText(errorMsg);
        errorView.setVisibility(View.VISIBLE);

        ViewUtils.setVisibility(emptyView, View.GONE);
    }

    /**
     * When an admin app page reports success, forces the app list to be reloaded from the server.
     * The pattern is a regex, so the query's ? is escaped.
     */
    private void handleSpecialUrl(final String url) {
        String realUrl = StringUtil.normalizeUrl(url);
        try {
            if (realUrl.matches("https://work.weixin.qq.com/wework_admin/ww_mt/input\\?meeting_id=63&from=app_manage.*#success")) {
                Logger.d(TAG, "handleSpecialUrl url", realUrl);
                IOpenApi.get().doForceRefreshAllCorpAppDetailListFromServer();
            }
        } catch (final Exception e) {
            // do nothing
        }
    }

    /**
     * Claims invoice title select urls and checks them with the invoice service. On success it
     * opens the confirm screen (invoiceSource 2) or the select list, then closes. On failure it
     * blocks the url and loads it again, and BizInvoiceUrlHandler then lets it through. It returns
     * true for every matching url, before the check answers.
     */
    private boolean handleInvoiceUrl(final String url) {
        if (StringUtil.isEmpty(url)) {
            return false;
        }

        final String invoiceAuthPrefixUrl = "https://mp.weixin.qq.com/intp/invoice/usertitle?action=select_title";
        if (!url.startsWith(invoiceAuthPrefixUrl)) {
            return false;
        }

        IEnterpriseMgr.get().getInvoiceService().CheckURL(url, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                Logger.d(JsWebActivity.TAG, "CheckURL error ", errorCode);
                if (errorCode == 0) {
                    if (invoiceSource == 2) {
                        startActivity(IEnterpriseMgr.get().obtainIntent_ReceiptInfoConfirmActivity(JsWebActivity.this,
                                IEnterpriseMgr.get().getSelectedInvoiceInfo(), url));
                    } else {
                        startActivity(IEnterpriseMgr.get().obtainIntent_ReceiptInfoSelectListActivity(JsWebActivity.this, url));
                    }
                    finish();
                } else {
                    // 失败了就把链接加入屏蔽名单，再次加载
                    blockedUrls.add(url);
                    String currentUrl = url;
                    if (currentUrl != null) {
                        loadPage(currentUrl);
                    }
                }
            }
        });

        return true;
    }

    /**
     * Same as handleInvoiceUrl, including the check request it starts.
     */
    private boolean isBizInvoiceUrl(final String url) { return handleInvoiceUrl(url); }

    /**
     * Sets a vid cookie on isHongbaoHistoryUrl pages; other urls are left alone.
     */
    private void reportUrlWithVid(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }

        if (!isHongbaoHistoryUrl(url)) {
            return;
        }

        String vidFlag = String.format("vid=%1$s", MK.service(IAccount.class).getVid());
        DocDriveAuthHelper.setCookie(url, vidFlag);
    }

    /**
     * Matches two fixed host paths. A null url throws inside the try and gives false.
     */
    private boolean isHongbaoHistoryUrl(String url) {
        try {
            if (url.contains("app.work.weixin.qq.com/wework_admin/hongbao_lishi_")
                    || url.contains("apptest.wework.qq.com/wework_admin/hongbao_lishi_")) {
                return true;
            }
        } catch (Throwable t) {
            // do nothing
        }
        return false;
    }

    /**
     * Case-insensitive suffix test, so "a.GIF" counts, and so does a url ending in "xgif".
     */
    private boolean isGifUrl(String url) {
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        if (!url.toLowerCase().endsWith("gif")) {
            return false;
        }
        return true;
    }

    /**
     * Copies the file at url to a temp image path named after the current time in milliseconds,
     * and returns that path. An empty url gives an empty string.
     */
    private String copyImageToCache(String url) {
        if (StringUtil.isEmpty(url)) {
            return "";
        }

        long baseFileName = System.currentTimeMillis();
        String extraFileName = String.valueOf(baseFileName);
        String imageCachePath = ICloudDisk.get().getTempCacheImagePath(extraFileName);

        FileUtil.copyFile(url, imageCachePath);

        return imageCachePath;
    }

    private String resolveImagePath(String url) { return copyImageToCache(url); }

    /**
     * Opens the image editor on the local file of an image the loader holds. Otherwise it only
     * logs.
     */
    final void onImageEdit(String imageUrl) {
        if (ImageLoader2.getInstance().hasLocalFile(imageUrl, 0, false)) {
            String localPath = ImageLoader2.getInstance().getLocalPath(imageUrl, 0, false);
            IMsg.get().startImageEditActivity(this, null, localPath, -1);
        } else {
            Logger.e(TAG, "onImageEdit err", imageUrl);
        }
    }

    /** Opens the pressed image's url on a web page of its own. */
    final void openImageUrl(String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            return;
        }
        JsWebLauncher.startWebActivityDefault(this, "", imageUrl);
    }

    /**
     * Shares the image file at url through ShareManager and logs the value it returns. An empty
     * url does nothing.
     */
    final void onShareImageToWx(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }

        ShareManager shareManager = ShareManager.getInstance();

        Logger.d(TAG, "onShareImageToWx", shareManager.shareImage(JsWebActivity.this, url, null, null, false, null));
    }

    final void shareImageFile(String url) { onShareImageToWx(url); }

    /**
     * For the map host, switches to the plain user agent with the app suffix, without the
     * MicroMessenger marker. Any error, such as a url without a host, is ignored.
     */
    private void applyMapUserAgent(String url) {
        try {
            String host = Uri.parse(url).getHost();
            if (!host.toLowerCase().equals("map.qq.com")) {
                return;
            }
            webView.getSettings().setUserAgentString(ResourceInterceptor.appendUserAgent(baseUserAgent));
        } catch (Throwable t) {
        }
    }

    private String getErrorMessage(int errorCode) {
        return ResourceInterceptor.getErrorMessage(errorCode);
    }

    /**
     * Stores jsHandler under callbackId for dispatchJsCallback, and returns a bundle carrying the
     * id for a screen that is about to start.
     */
    public Bundle createCallbackBundle(String callbackId, FilePreviewer jsHandler) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_JS_CALLBACK_ID, callbackId);
        jsHandlers.put(callbackId, jsHandler);
        return bundle;
    }

    protected void setErrorPageMode(int mode, int errorCode, String title, String url, SslErrorHandler handler) { onReceivedError(mode, errorCode, title, url, handler); }

    /**
     * Mode 0 shows the page. Any other mode shows the empty view in one of two layouts. Common
     * errors show an image and text, and the content becomes tappable through errorClickListener.
     * Other errors show a hint button under a sub text and record failUrl. Tapping the hint shows
     * the detailed message, taken from the SSL table for mode 3.
     */
    protected void onReceivedError(int mode, int errorCode, String title, String url, SslErrorHandler handler) {
        Logger.d(TAG + ".Url", "setErrorPageMode", mode, errorCode, title, url);
        if (mode == 0) {
            contentView.setOnClickListener(null);

            emptyView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            topBar.setButton(2, -1, mTitle);
        } else {
            topBar.setButton(2, -1, ResourceUtil.getString(2131824101));

            emptyView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.GONE);

            if (ResourceInterceptor.isCommonError(errorCode)) {
                emptyView.setImageResource(EmptyViewStub.IMAGE_ID, 2131236719);
                emptyView.setChildVisibleOrInvisible(EmptyViewStub.TEXT_ID, true);
                emptyView.setChildVisibleOrInvisible(EmptyViewStub.BUTTON_LEFT_ID, false);
                emptyView.setChildVisibleOrInvisible(EmptyViewStub.SUBTEXT_ID, false);
                emptyView.setChildVisibleOrInvisible(EmptyViewStub.TITLE_ID, false);
                emptyView.setChildVisibleOrInvisible(EmptyViewStub.BUTTON_RIGHT_ID, false);
                contentView.setOnClickListener(errorClickListener);
                View imageView = this.findViewById(EmptyViewStub.IMAGE_ID);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                params.topMargin = ResourceUtil.dip2px(160.67f);
                imageView.setLayoutParams(params);
                SS.e(78503131, "open_url_error_common", 1);
            } else {
                emptyView.setImageResource(EmptyViewStub.IMAGE_ID, 2131236718);
                emptyView.setChildVisibleOrInvisible(EmptyViewStub.TEXT_ID, false);
                emptyView.setChildVisibleOrInvisible(EmptyViewStub.BUTTON_LEFT_ID, true);
                emptyView.setChildVisibleOrInvisible(EmptyViewStub.SUBTEXT_ID, true);
                emptyView.setChildVisibleOrInvisible(EmptyViewStub.TITLE_ID, false);
                emptyView.setChildVisibleOrInvisible(EmptyViewStub.BUTTON_RIGHT_ID, false);
                emptyView.setTextResource(EmptyViewStub.SUBTEXT_ID, 2131829088);
                View imageView = this.findViewById(EmptyViewStub.IMAGE_ID);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                params.topMargin = ResourceUtil.dip2px(71.33f);
                imageView.setLayoutParams(params);

                View buttonView = this.findViewById(EmptyViewStub.BUTTON_LEFT_ID);
                RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) buttonView.getLayoutParams();
                // Places the hint button below the sub text.
                buttonLayoutParams.getRules()[RelativeLayout.BELOW] = EmptyViewStub.SUBTEXT_ID;
                buttonView.setLayoutParams(buttonLayoutParams);
                SS.e(78503131, "open_url_error_unable", 1);
                failUrl = url;
            }

            final TextView buttonText = (TextView) this.findViewById(EmptyViewStub.BUTTON_LEFT_ID);
            buttonText.setText(2131829087);
            Drawable drawable = getResources().getDrawable(2131236717);
            Rect bound = drawable.getBounds();
            drawable.setBounds(bound.left, bound.top, bound.left + ResourceUtil.dip2px(5f), bound.top + ResourceUtil.dip2px(10.2f));
            buttonText.setCompoundDrawables(null, null, drawable, null);
            final String message;
            if (3 == mode) {
                message = ResourceInterceptor.getSslErrorMessage(errorCode);
            } else {
                message = getErrorMessage(errorCode);
            }
            // Tapping the hint replaces it with the detailed error message
            buttonText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    buttonText.setText(message);
                    buttonText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if (3 == mode) {
                        SS.e(78503131, "open_url_error_http_certificate_show_message", 1);
                    } else {
                        SS.e(78503131, "open_url_error_unable_show_message", 1);
                    }
                }
            });
        }
    }

    /**
     * Hook run after each finished page; it does nothing here.
     */
    protected void onAfterLoad() {
        return;
    }

    /**
     * A page with a url saves its link message as a favorite. Without a url it acts on the related
     * chat message. When opened from a chat (sourceType 3), a message already saved is unsaved and
     * the page closes; otherwise the message is saved if a conversation is known.
     */
    protected void addToFavorites() {
        if (!TextUtils.isEmpty(mUrl)) {
            final MessageItem item = IMsg.get().initMsgItem();
            item.setSenderId(MK.service(IAccount.class).getLoginUserId());
            int currentTime = (int) (System.currentTimeMillis() / 1000);
            item.setSendTime(currentTime);
            item.setContentType(13);
            item.setLinkMessage(getLinkMessage());

            ICollectionFile.get().addSingleFavoriteItem(item, this, null);
        } else {
            if (messageId <= 0) {
                return;
            }

            final boolean isFavoritised = ICollectionFile.get().checkSelectMessageFavoriteState(messageId);
            final boolean isFromChat = (sourceType == 3);

            CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();

            if (isFavoritised && entity != null && isFromChat) {
                final int localId = (int) entity.getLocalId();
                ICollectionFile.get().cancelFavoriteByLocalId(localId);
                finish();
            } else {
                if (conversationId > 0) {
                    ICollectionFile.get().addSingleFavoriteItem(conversationId, messageId, messageType, this);
                }
            }
        }
    }

    /**
     * Returns the forward link message if set, then the stored link message. Otherwise it builds
     * one from the page title, the real target url, and the share description (or the host when
     * that is empty), plus the content image url or the favicon. Strings use the platform charset.
     * An error while building is logged and the partly built message is returned.
     */
    public LinkMessage getLinkMessage() {
        if (forwardLinkMessage != null) {
            return forwardLinkMessage;
        }

        if (linkMessage != null) {
            return linkMessage;
        }

        LinkMessage linkMessage = new LinkMessage();
        try {
            linkMessage.title = this.getPageTitle().getBytes();
            linkMessage.linkUrl = getUnSupportUrl(getCurrentUrl()).getBytes();
            linkMessage.description = getShareDescription().getBytes();

            if (linkMessage.description == null
                    || linkMessage.description.length <= 0) {
                linkMessage.description = getDomain(getCurrentUrl());
            }

            if (!TextUtils.isEmpty(getImageUrl())) {
                linkMessage.imageUrl = getImageUrl().getBytes();
            } else {
                if (siteIcon != null) {
                    linkMessage.imageData = BitmapUtil.toBytes(Bitmap.CompressFormat.PNG, siteIcon);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "linkMsgBuilder err", e);
        }
        return linkMessage;
    }

    /**
     * When the SSO helper accepts the url, this page closes and the url is claimed.
     */
    class WebSsoUrlHandler implements UrlHandler {
        @Override
        public String name() {
            return "web-sso";
        }

        @Override
        public boolean handle(String url) {
            if (!WebSsoHelper.handleSsoUrl(url, JsWebActivity.this)) {
                return false;
            }
            JsWebActivity.this.finish();
            return true;
        }
    }

    /**
     * Sets the vid cookie and the map user agent, then either loads directly or asks the server to
     * check the url for OAuth. The check goes through the vid profile service when vid is
     * positive, else through the open API with the sender and room values. The answer may carry a
     * redirect url and banner text, and the load then goes to the redirect, or to mUrl, with extra
     * query parameters.
     */
    protected final void checkAndLoadUrl() {
        boolean checkOAuth = this.oauthChecker.shouldCheckOAuth(this.mUrl);
        reportUrlWithVid(this.mUrl);
        applyMapUserAgent(this.mUrl);
        if (!checkOAuth) {
            loadPageUrl();
            return;
        }
        CheckUriOAuth2Callback2 callback = new CheckUriOAuth2Callback2() {
            @Override
            public void onResult(int errorCode, byte[] out) {
                String message = "";
                String redirectUrl = null;
                try {
                    WwOpenapi.CheckOAuthRsp rsp = WwOpenapi.CheckOAuthRsp.parseFrom(out);
                    redirectUrl = StringUtil.toUtf8String(rsp.redirecturl);
                    // Only filterType 2 carries banner text. Any parse failure leaves no redirect
                    // and an empty banner.
                    if (rsp.filterType == 2) {
                        message = rsp.bannerMsg;
                    }
                } catch (Throwable th) {
                }
                JsWebActivity.this.setBannerUrl(message);
                String targetUrl = redirectUrl;
                if (TextUtils.isEmpty(targetUrl)) {
                    targetUrl = JsWebActivity.this.mUrl;
                }
                if (TextUtils.isEmpty(targetUrl)) {
                    targetUrl = JsWebActivity.this.mUrl;
                }
                // Landing on the continue-visit confirm page turns off the confirm flag.
                if (targetUrl != null && targetUrl.contains("open.work.weixin.qq.com/wwopen/uriconfirm?err_type=continue_visit")) {
                    JsWebActivity.this.oauthInfo.needUriConfirm = false;
                }
                Logger.d("JsWebActivity", new Object[]{"initweb", "CheckOAuth2URL  result", Integer.valueOf(errorCode), redirectUrl, message, Boolean.valueOf(JsWebActivity.this.oauthInfo.needUriConfirm)});
                // A parameter error seen with the WeChat user agent reloads the page with the plain one
                if ((errorCode != 1100 && (redirectUrl == null || !redirectUrl.contains("open.work.weixin.qq.com") || !redirectUrl.contains("err_type=param_err")))
                        || !JsWebActivity.this.isWeChatUserAgent()) {
                    // The query parameters are appended to any query the target already has, e.g.
                    // "p?a=1" becomes "p?a=1&localId=L&name=N&timest=1700000000000". localId and
                    // name are added only when non-empty; timest is the current time in
                    // milliseconds, added only when vid is positive.
                    Uri uri = Uri.parse(targetUrl);
                    if (!StringUtil.isEmpty(JsWebActivity.this.oauthInfo.localId)) {
                        uri = uri.buildUpon().appendQueryParameter("localId", JsWebActivity.this.oauthInfo.localId).build();
                    }
                    if (!StringUtil.isEmpty(JsWebActivity.this.oauthInfo.localName)) {
                        uri = uri.buildUpon().appendQueryParameter("name", JsWebActivity.this.oauthInfo.localName).build();
                    }
                    if (JsWebActivity.this.oauthInfo.vid > 0L) {
                        uri = uri.buildUpon().appendQueryParameter("timest", String.valueOf(System.currentTimeMillis())).build();
                    }
                    JsWebActivity.this.mUrl = uri.toString();
                    JsWebActivity.this.webView.stopLoading();
                    JsWebActivity.this.loadPageUrl();
                    return;
                }
                // Retry path: drops the MicroMessenger marker from the user agent and loads mUrl
                // again, unchanged.
                JsWebActivity.this.webView.getSettings().setUserAgentString(ResourceInterceptor.appendUserAgent(JsWebActivity.this.baseUserAgent));
                JsWebActivity.this.webView.stopLoading();
                if (JsWebActivity.this.mUrl != null) {
                    JsWebActivity.this.loadPage(JsWebActivity.this.mUrl);
                }
            }
        };
        if (this.oauthInfo.vid > 0L) {
            Logger.d("JsWebActivity", new Object[]{"checkAndLoadUrl vid", Long.valueOf(this.oauthInfo.vid), this.mUrl});
            GrandProfileService.getService().CheckOAuth2URL(this.oauthInfo.vid, this.mUrl, callback);
            return;
        }
        IOpenApi$_CC.get().CheckOAuth2URL(this.mUrl, "", this.oauthInfo.senderVid, this.oauthInfo.roomId, this.oauthInfo.oauthScene, this.oauthInfo.isWxRoom, callback);
    }

    /**
     * Appends a MicroMessenger marker to the user agent, keeping the plain one in baseUserAgent,
     * then adds the bridge APIs. The sendAppMessage share function goes into a one-slot array, so
     * the collect (2003), colleague bar (2007), message (2008) and timeline (2009) menu items can
     * use the page's own share handler when the page may call it. Each of those items sets
     * shareType first.
     */
    protected void initJsApi(FilePreviewer fp) {
        Logger.d("JsWebActivity", new Object[]{"init3rdJsApi"});
        WebSettings settings = this.webView.getSettings();
        String userAgentString = settings.getUserAgentString();
        if (userAgentString == null) {
            userAgentString = "";
        }
        this.baseUserAgent = userAgentString;
        // isWeChatUserAgent looks for this same marker.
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
        fp.addNamedApi("previewImage", new PreviewImageJsApi(this, fp));
        // Each of the two names gets its own preview instance.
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
        // A one-element array lets the menu listeners read the handler. It is filled before any
        // listener is registered.
        ShareFunc[] shareHandler = {null};
        ShareLinkFunc shareMessage = new ShareLinkFunc(this, fp, "sendAppMessage", this.actionMenu, "menu:share:appmessage", fp);
        shareHandler[0] = shareMessage;
        fp.addApi(shareMessage);
        this.jsApiHandlers2 = shareHandler;
        this.actionMenu.setItemListener(2003, new ActionMenu.OnItemClickListener() {
            @Override
            public boolean onItemClick(ActionMenu menu, int clickIndex) {
                if (shareHandler[0].canJsCall("sendAppMessage")) {
                    JsWebActivity.this.shareType = ShareType.WWSC;
                    shareHandler[0].invoke();
                } else {
                    JsWebActivity.this.addToFavorites();
                }
                return true;
            }
        });
        this.actionMenu.setItemListener(2007, new ActionMenu.OnItemClickListener() {
            @Override
            public boolean onItemClick(ActionMenu menu, int clickIndex) {
                SS.reportCount(SS.EmCountReportItem.WEBSHARE_COLLEAGUEBAR_CLICK_COUNT, 1);
                if (shareHandler[0].canJsCall("sendAppMessage")) {
                    JsWebActivity.this.shareType = ShareType.WWBBS;
                    shareHandler[0].invoke();
                } else {
                    JsWebActivity.this.shareLinkToBbs(JsWebActivity.this.getCurrentUrl(), JsWebActivity.this.getPageTitle(), JsWebActivity.this.getShareDescription(), JsWebActivity.this.getImageUrl());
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
                    menu.shareLinkToMessage(JsWebActivity.this.getLinkMessage());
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
                    menu.shareLinkToTimeline(JsWebActivity.this.getLinkMessage());
                }
                return true;
            }
        });
        fp.addApi(new ShareMenuFunc(this, fp, "shareWechat", this.actionMenu, "menu:share:wechat", shareHandler, fp));
        fp.addApi(new ShareTimelineFunc(this, fp, "shareTimeline", this.actionMenu, "menu:share:timeline"));
        fp.addApi(new ShareQqJsApi(fp, "shareQQ", this.actionMenu, "menu:share:qq"));
        fp.addApi(new ShareQzoneJsApi(fp, "shareQZone", this.actionMenu, "menu:share:QZone"));
        fp.addApi(new ShareWeiboAppJsApi(fp, "shareWeiboApp", this.actionMenu, "menu:share:weiboApp"));
        // Starting a recording shows the recording label on button 48, and ending it clears the
        // label.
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
        fp.addApi(new VoiceJsApis.StopRecord(fp, downloadHandler));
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
        // The current invoice request id is passed as a value.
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
        registerConversationApi(fp);
        registerCoreJsApis(fp);
        registerWebViewJsApis(fp);
        registerMediaJsApis(fp);
        registerRealNameApi(fp);
        registerDeviceApis(fp);
        registerTrustDomains(fp);
        registerBaseApis(fp);
        fp.addApi(new StorageJsApi(fp));
        fp.addApi(new ViewportJsApi(fp));
        fp.addApi(new DebugJsApi(fp));
        fp.addApi(new ActivityBridgeJsApi(fp, this));
    }

    /**
     * Only in work log preview: opens the template settings with the rule and template id from
     * journalAppItem.
     */
    public void showNoteTemplateSettings() {
        if (this.isWorkLogPreview) {
            SS.reportOperate(78502885, "note_option", 1);
            TemplateInfo logTemplate = new TemplateInfo();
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

    /**
     * Returns externalVid, read from extra_key_external_vid.
     */
    public long getStartTime() {
        return this.externalVid;
    }

    protected final Parcelable getParam2() {
        return this.mParam;
    }

    /**
     * Several JS functions call this again after they change the top bar, so a subclass can redraw
     * its bar through initTopBarView.
     */
    protected void onBeforeInit() { initTopBarView(); }

    protected void initTopBarView() {
    }

    protected void onAfterInit() {
    }

    /**
     * False for a null url, for approval, shenpi, worknote or asset pages, or when the menu is
     * hidden by intent. It decides whether the share button shows and what button 128 does.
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
     * Adds five fixed schemes, then the comma-separated list from system info, so "a,b" adds a and
     * b. Errors are ignored, and the fixed five stay.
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
                for (String item : StringUtil.fromBytes(scheme).split(",")) {
                    this.customSchemes.add(item);
                }
            }
            Logger.d("JsWebActivity", new Object[]{"initSchemaWhiteListSet", this.customSchemes});
        } catch (Throwable th) {
        }
    }

    /**
     * True when the user agent carries the marker that initJsApi added.
     */
    public boolean isWeChatUserAgent() {
        String userAgent = this.webView.getSettings().getUserAgentString();
        return userAgent.contains("MicroMessenger/7.0.1");
    }

    /**
     * Returns the current user agent and switches to the base one.
     */
    public String switchUserAgent() {
        String originUA = this.webView.getSettings().getUserAgentString();
        this.webView.getSettings().setUserAgentString(ResourceInterceptor.appendUserAgent(this.baseUserAgent));
        return originUA;
    }

    /**
     * The fallback runs unless an icon, title or finished page removes it within 20 seconds.
     */
    public void scheduleTimeout() {
        ThreadUtil.postDelayed(this.finishTask, 20000L);
    }

    @Override
    public void bindView() {
        // Looks up the views of the inflated layout. webView must be set here before initData
        // builds the menu and bridges on it.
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

    /**
     * Sends onUserCaptureScreen to the page when the page may receive it.
     */
    @Override
    public void dealScreenShootEvent() {
        if (this.jsBridge != null && this.jsBridge.getJsApiContext().getApiChecker().canJsCall("onUserCaptureScreen")) {
            this.jsBridge.dispatchEvent("onUserCaptureScreen", new HashMap<>(1));
        }
    }

    public boolean isToDealScreenShootEvent() {
        return true;
    }

    /**
     * Cleans up before closing. It stops event listening, ends the SSO auth for authType 3,
     * releases the WebView, cancels the fallback timer, drops the exit animation on local pages,
     * runs the finish callback, and reports leaving the pass check.
     */
    public void finish() {
        Logger.t("JsWebActivity", new Object[] { "finish()" });
        ResourceUtil.getEventCenter().removeListener(TOPICS, this);
        if (authType == 3) {
            WebSsoHelper.finishAuth(this, transaction);
        }
        WebViewCleaner.release(webView);
        ThreadUtil.removeCallbacks(finishTask);
        if (isLocalPage()) {
            overridePendingTransition(0, 0);
        }
        if (onWebFinishMethod != null) {
            onWebFinishMethod.onCallback(this, new Object[0]);
        }
        if (oauthInfo != null && oauthInfo.checkPassVid > 0L) {
            com.tencent.wework.foundation.logic.GrandProfileService.getService().ReportQuitCheckUserPass(oauthInfo.checkPassVid, new com.tencent.wework.foundation.callback.ICheckUserPassCallback() {
                public void onCheckUserPassResp(int errCode, int cookie) {
                    Logger.d("JsWebActivity", new Object[] { "ReportQuitCheckUserPass->onCheckUserPassResp", Integer.valueOf(errCode), Integer.valueOf(cookie), Long.valueOf(oauthInfo.checkPassVid) });
                }
            });
        }
        super.finish();
    }

    public boolean isLoginActivity() {
        return true;
    }

    /**
     * Assets are taken through the resources rather than the context.
     */
    public android.content.res.AssetManager getAssets() {
        return getResources().getAssets();
    }

    protected android.os.Parcelable getParam() {
        return mParam;
    }

    protected android.os.Parcelable getWebParam() { return getParam(); }

    public void setFlag(boolean value) {
        flag = value;
    }

    /**
     * Reads the launch extras into fields and the OAuth params, builds the menu and the bridges,
     * and starts listening for events and keyboard changes. The menu is created before
     * setupJsBridge, since the bridge setup wires listeners on it.
     */
    public void initData(Context context, AttributeSet attrs) {
        Intent intent = getIntent();
        mParam = intent.getParcelableExtra("extra_key_param");
        actionMenu = new PageInfoListener(this, webView);
        int[] params = parseIntArrayExtra(intent);
        actionMenu.reset();
        actionMenu.setMenuItems(params);
        oauthInfo.checkPassVid = intent.getLongExtra("Check_Pass_Vid", 0L);
        mUrl = intent.getStringExtra("extra_web_url");
        mUrl = UrlNormalizer.normalize(mUrl);
        mTitle = intent.getStringExtra("extra_web_title");
        titleIcon = intent.getIntExtra("extra_web_title_icon", 0);
        subTitle = intent.getStringExtra("extra_web_sub_title");
        contentIcon = intent.getStringExtra("extra_web_image_content_url");
        setBannerUrl(intent.getStringExtra("extra_reqest_banner"));
        hideCollect = intent.getBooleanExtra("extra_web_hide_collect", false);
        authType = intent.getIntExtra("extra_auth_type", -1);
        // A url that needs document drive auth forces authType to 3, whatever the extra said.
        if (DocDriveAuthHelper.isAuthRequired(mUrl)) {
            authType = 3;
        }
        appId = intent.getLongExtra("extra_open_app_id", 0L);
        // appId2 defaults to appId when its extra is missing.
        appId2 = intent.getLongExtra("extra_open_app_id_forrp", appId);
        bridgeMode = intent.getIntExtra("extra_open_app_from", 2);
        actionMenu.setHideCollect(hideCollect);
        needApprovalSession = intent.getBooleanExtra("extra_reqest_session_key", false);
        jumpUrl = intent.getStringExtra("extra_jump_url");
        applyType = intent.getIntExtra("extra_apply_type", 0);
        isWorkLogPreview = intent.getBooleanExtra("extra_is_work_log_preview", false);
        // A missing or invalid template leaves journalAppItem null; the error is logged.
        try {
            journalAppItem = WwJournal.MngJournalCommAppListItem.parseFrom(getIntent().getByteArrayExtra("extra_work_log_template"));
        } catch (Exception e) {
            Logger.e("JsWebActivity", new Object[] { "initData parseFrom error" });
        }
        jsFromPage = intent.getIntExtra("extra_key_js_from_page", 1);
        forwardMsgId = getIntent().getLongExtra("extra_related_message_id", 0L);
        // The sub id may have been put as an int or as a long.
        try {
            forwardConvType = getIntent().getIntExtra("extra_related_message_sub_id", 0);
        } catch (Exception e) {
            try {
                forwardConvType = (int)getIntent().getLongExtra("extra_related_message_sub_id", 0L);
            } catch (Exception ignored) {
                ;
            }
        }
        conversationId = getIntent().getLongExtra("extra_related_conv_id", 0L);
        fromType = getIntent().getIntExtra("extra_from_type", -1);

        ILaunch.get().setRelativeMessageID(this, forwardMsgId, forwardConvType);
        messageId = getIntent().getLongExtra("extra_related_remote_message_id", 0L);
        if (authType == 3 && WebSsoHelper.pendingRequest != null) {
            transaction = WebSsoHelper.pendingRequest.transaction;
        }
        blockedForNav = getIntent().getBooleanExtra("extra_key_hide_more", blockedForNav);
        externalVid = getIntent().getLongExtra("extra_key_external_vid", externalVid);
        oauthInfo.externalFileLocalId = intent.getStringExtra("extra_key_external_file_localid");
        oauthInfo.externalFileName = intent.getStringExtra("extra_key_external_file_name");
        oauthInfo.senderVid = getIntent().getLongExtra("extra_key_sender_vid", oauthInfo.senderVid);
        oauthInfo.roomId = getIntent().getLongExtra("extra_key_roomid", oauthInfo.roomId);
        convType = getIntent().getIntExtra("extra_key_conv_type", convType);
        oauthInfo.isWxRoom = getIntent().getBooleanExtra("extra_key_is_wxroom", oauthInfo.isWxRoom);
        enableOffline = getIntent().getBooleanExtra("extra_enable_offline", false);

        onWebFinishMethod = PendingMethod.getCallbackFromIntent(intent, "extra_key_on_web_finish");
        Logger.d("JsWebActivity", new Object[] { "initData mAppId", appId, "mAuthType", authType, "mUrl", mUrl, oauthInfo.senderVid, oauthInfo.roomId, oauthInfo.isWxRoom });
        // Every page gets the base handler set. Approval pages also get the extra set, which
        // builds a second bridge.
        setupJsBridge(BaseJsApiSet.create());
        if (isApprovalUrl()) {
            setupJsBridge(ExtraJsApiSet.create());
        }
        ResourceUtil.getEventCenter().addListener(this, TOPICS);
        enableMediaPlayback();
        initActionMenu();
        if (isLocalPage()) {
            overridePendingTransition(0, 0);
            ViewUtils.setVisibility(mRootView, android.view.View.INVISIBLE);
        }

        // When the keyboard shows, its height is sent to the page as
        // wwapp.doc.onKeyBoardHeightNotify, if the page may receive it.
        ITcntDoc.get().addOnSoftKeyBoardVisibleListener(this, new IKeyBoardVisibleListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible, int keyboardHeight) {
                if (visible) {
                    Logger.d("JsWebActivity", new Object[] { "keyboard height ", keyboardHeight });

                    java.util.Map<String, Object> resp = new java.util.HashMap<>();
                    java.util.Map<String, Object> data = new java.util.HashMap<>();
                    resp.put("err_code", 0);
                    resp.put("err_msg", "ok");
                    data.put("height", keyboardHeight);
                    resp.put("data", data);
                    if (jsBridge != null && jsBridge.getJsApiHost().getPermissionChecker().canJsCall("wwapp.doc.onKeyBoardHeightNotify")) {
                        jsBridge.dispatchEvent("wwapp.doc.onKeyBoardHeightNotify", resp);
                    }
                }
            }
        });
    }

    /**
     * Reads the group-send flag before setTheme, so local pages keep the default theme. It sets
     * the content view itself and returns null.
     */
    public android.view.View initLayout(android.view.LayoutInflater inflater) {
        if (getIntent() != null) {
            delayedReload = getIntent().getBooleanExtra("extra_key_is_group_send_web", delayedReload);
        }

        if (!isLocalPage()) {
            setTheme(2131886110);
        }

        mContentView = LayoutInflater.from(this).inflate(2131494710, null);
        IWeb.get().refreshLanguageEnv(ResourceUtil.appContext);
        setContentView(mContentView);
        return null;
    }

    /**
     * Sets the back, title and sub title buttons, then button 128 as the app button, the share
     * button, or the refresh text for authType 3. Button 8 is set for apply pages and the title
     * icon is added. initWebView then starts loading.
     */
    public void initView() {
        topBar.setButton(1, 2131236456, -1);
        topBar.setButton(2, -1, mTitle);
        if (!StringUtil.isEmpty(subTitle)) {
            topBar.setButton(48, -1, subTitle);
        }
        if (appId > 0L) {
            topBar.setButton(128, 2131236460, 0, false);
        }

        if (authType == 3) {
            topBar.setButton(128, -1, 2131824024);
        } else if (isAllowedWebPage()) {
            topBar.setButton(128, 2131236441, 0, false);
        }

        if (applyType > 0) {
            topBar.setButton(8, 2131236411, 0, false);
        }

        if (titleIcon > 0) {
            try {
                topBar.setButtonEnabled(4, false);
                topBar.setButtonExtraDrawable(4, titleIcon, false);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topBar.getButton(4).getLayoutParams();
                lp.leftMargin = ResourceUtil.dip2px(4.0F);
                topBar.getButton(4).setLayoutParams(lp);
            } catch (Exception e) {
                Logger.t("JsWebActivity", new Object[] { "initView() Exception. ", e });
            }
        }

        onBeforeInit();

        topBar.setOnButtonClickedListener(this);
        setupTopBarActions();

        initWebView();
    }

    /**
     * Attaches the page state to the bridge and registers the public wwapp functions. Some
     * functions are registered only when their config switch is on.
     */
    protected void registerJsApi(FilePreviewer jsBridge) {
        pageLoadState.attach(jsBridge);

        jsBridge.register(new BaseCoreJsFunc(jsBridge));
        jsBridge.register(new NamedCoreJsFunc(jsBridge, ""));
        jsBridge.register(new EventJsFunc(jsBridge));

        jsBridge.register(new SetWebSwipeEnableFunc(this, jsBridge,"wwapp.setWebSwipeEnable"));
        jsBridge.register(new ExchangeStJsApi(jsBridge,"wwapp.exchangeST"));
        jsBridge.register("wwapp.previewImages", new PreviewImagesFunc(jsBridge));
        jsBridge.register("wwapp.selectImgFromImagePickerOrFileFromFav", new SelectImageFunc(jsBridge, this));
        jsBridge.register("wwapp.previewFile", new PreviewFileFunc(jsBridge, this));
        jsBridge.register("wwapp.selectContacts", new SelectContactsFunc(jsBridge, this));
        jsBridge.register("wwapp.selectTime", new SelectTimeFunc(jsBridge, this));
        jsBridge.register("wwapp.getAppInfo", new GetAppInfoFunc(jsBridge));
        jsBridge.register(new AppInfoJsFunc(jsBridge));
        jsBridge.register("wwapp.showMultipleSelectorListDialog", new SelectorDialogFunc(jsBridge, this));
        jsBridge.register("wwapp.showAlert", new ShowAlertFunc(jsBridge, this));
        jsBridge.register("wwapp.storageGetItem", new KvStore(jsBridge));
        jsBridge.register("wwapp.openUrl", new OpenUrlFunc(jsBridge, this));
        jsBridge.register(new ExtraJsFunc1(jsBridge));
        jsBridge.register("wwapp.attendance.onSupplyCheckInApplyStatusChanged", new SupplyCheckInStatusFunc(jsBridge));
        jsBridge.register("wwapp.journal.onPageStatusChanged", new JournalPageStatusFunc(jsBridge));
        jsBridge.register("wwapp.journal.jumpToJournalSetting", new JournalSettingFunc(jsBridge, this));
        jsBridge.register("wwapp.openContactProfile", new OpenContactProfileFunc(jsBridge, this));
        jsBridge.register("wwapp.showListDialog", new SelectorDialogFunc(jsBridge, this));
        jsBridge.register("wwapp.osslog", new OsslogFunc(jsBridge));
        jsBridge.register("wwapp.jumpToOutFriendAuthSetting", new OutFriendAuthSettingFunc(jsBridge, this));
        jsBridge.register(new ExtraJsFunc3(this, jsBridge));
        jsBridge.register(new OpenWeworkChatFunc(jsBridge, "openWeworkChat"));
        jsBridge.register("wwapp.showWebviewRightMenu", new BaseJsFunc(jsBridge, "wwapp.showWebviewRightMenu") {
            @Override
            public void run(FilePreviewer jsBridge, String callbackId, Bundle data) {

                // menuKey "hide" removes buttons 8 and 128, "text" sets button 8 to the menuInfo
                // text, and "image" loads menuInfo as the button image; any other key fails. Pages
                // not allowed a menu lose both buttons, whatever was asked.
                String menuKey = data.getString("menuKey");
                if(TextUtils.equals(menuKey, "hide")) {
                    topBar.setButton(8, 0, 0, false);
                    topBar.setButton(128, 0, 0, false);
                    notifySuccess(callbackId, null);
                } else if(TextUtils.equals(menuKey, "text")) {
                    topBar.setButton(8, 0, data.getString("menuInfo"));
                    notifySuccess(callbackId, null);
                } else if(TextUtils.equals(menuKey, "image")) {
                    // The page is answered before the image arrives.
                    ImageLoader2.getInstance().loadImage(data.getString("menuInfo"), 3, null, new ImageLoadCallback() {
                        @Override
                        public void onCallBack(Object key, int display, BitmapDrawable bitmapDrawable) {
                            topBar.setButton(8, bitmapDrawable, "", "", -1);
                        }
                    });
                    notifySuccess(callbackId, null);
                } else {
                    notifyFail(callbackId, "menuKey invalid");
                }

                if(!isAllowedWebPage()) {
                    topBar.setButton(8, 0, 0, false);
                    topBar.setButton(128, 0, 0, false);
                }
                onBeforeInit();
            }
        });
        jsBridge.register("wwapp.approval.showApprovalRecordListEntrance", new BaseJsFunc(jsBridge, "wwapp.approval.showApprovalRecordListEntrance") {
            @Override
            public void run(FilePreviewer jsBridge, String callbackId, Bundle data) {
                Logger.d("I3rdJsInterface", "wwapp.approval.showApprovalRecordListEntrance");
                try {
                    approvalRecordUrl = data.getString("linkUrl");
                    topBar.setButton(8, R.drawable.webview_title_approval_history, 0, false);
                    notifySuccess(callbackId, new HashMap<String, String>());
                    forwardLinkMessage = null;
                } catch (Throwable throwable) {
                    Logger.t("I3rdJsInterface", "wwapp.approval.showApprovalRecordListEntrance", throwable);
                    notifyFail(callbackId);
                }
                onBeforeInit();
            }
        });
        jsBridge.register("wwapp.approval.jumpToApprovalPage", new BaseJsFunc(jsBridge, "wwapp.approval.jumpToApprovalPage") {
            @Override
            public void run(FilePreviewer jsBridge, String callbackId, Bundle data) {

                // Each bundle entry becomes an encoded key=value pair joined by "&", and
                // thirdsubtype=2 is added after the query. For example, a=1 and b="x y" give
                // "a=1&b=x+y". An empty bundle throws at deleteCharAt, and the page gets a
                // failure.
                try {
                    Set<String> keys = data.keySet();
                    StringBuilder query = new StringBuilder();
                    for (String key : keys) {
                        query.append(key).append("=").append(URLEncoder.encode(data.getString(key, ""), "utf-8")).append("&");
                    }
                    query.deleteCharAt(query.length() - 1);

                    // When the system config exists, its submit address replaces the default.
                    WwAllconfig.systemconfig config = ISetting$_CC.get().getSystemConfig();
                    String url = "https://app.work.weixin.qq.com/wework_admin/shenpi_mobile";
                    if(config != null) {
                        url = StringUtil.bytesToString(config.openSpSubmit);
                    }
                    mUrl = url + "?" + query + "&" + "thirdsubtype=2";
                    loadPageUrl();
                    notifySuccess(callbackId, new HashMap<String, String>());

                } catch (Throwable throwable) {
                    Logger.t("I3rdJsInterface", "wwapp.approval.jumpToApprovalPage", throwable);
                    notifyFail(callbackId);
                }
            }
        });

        jsBridge.register("wwapp.approval.jumpToApprovalDetail", new BaseJsFunc(jsBridge, "wwapp.approval.jumpToApprovalDetail") {
            @Override
            public void run(FilePreviewer jsBridge, String callbackId, Bundle data) {

                try {
                    Set<String> keys = data.keySet();
                    StringBuilder query = new StringBuilder();
                    for (String key : keys) {
                        query.append(key).append("=").append(URLEncoder.encode(data.getString(key, ""), "utf-8")).append("&");
                    }
                    query.deleteCharAt(query.length() - 1);

                    // When the system config exists, its detail address replaces the default.
                    WwAllconfig.systemconfig config = ISetting$_CC.get().getSystemConfig();
                    String url = "https://app.work.weixin.qq.com/wework_admin/shenpi_mobile";
                    if(config != null) {
                        url = StringUtil.bytesToString(config.openSpDetail);
                    }
                    mUrl = url + "?" + query + "&" + "thirdsubtype=2";
                    loadPageUrl();
                    notifySuccess(callbackId, new HashMap<String, String>());

                } catch (Throwable throwable) {
                    Logger.t("I3rdJsInterface", "wwapp.approval.jumpToApprovalDetail", throwable);
                    notifyFail(callbackId);
                }
            }
        });

        // Builds a link message with the approval share extension and the user's vid, keeps it as
        // forwardLinkMessage, and shows button 8, which shares it.
        jsBridge.register("wwapp.approval.showForwardApprovalDataEntrance", new BaseJsFunc(jsBridge, "wwapp.approval.showForwardApprovalDataEntrance") {
            @Override
            public void run(FilePreviewer jsBridge, String callbackId, Bundle data) {
                Logger.d("I3rdJsInterface", "wwapp.approval.showForwardApprovalDataEntrance");
                try {
                    String title = data.getString("title");
                    String description = data.getString("detail");
                    String url = data.getString("linkUrl");
                    String imageUrl = data.getString("iconUrl");

                    WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
                    linkMessage.title = title == null ? new byte[0] : StringUtil.utf8Bytes(title);
                    String unSupportUrl = JsWebActivity.getUnSupportUrl(url);
                    linkMessage.linkUrl = unSupportUrl == null ? new byte[0] : StringUtil.utf8Bytes(unSupportUrl);
                    linkMessage.description = description == null ? new byte[0] : StringUtil.utf8Bytes(description);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        linkMessage.imageUrl = StringUtil.utf8Bytes(imageUrl);
                    }
                    WwRichmessage.ApprovalShareMessage message = new WwRichmessage.ApprovalShareMessage();
                    message.sharedVid = MK.service(IAccount.class).getVid();
                    linkMessage.setExtension(WwRichmessage.aPPROVALSHAREDMESSAGE, message);
                    if(linkMessage.description == null || linkMessage.description.length <= 0) {
                        linkMessage.description = JsWebActivity.getDomain(getCurrentUrl());
                    }
                    forwardLinkMessage = linkMessage;

                    topBar.setButton(8, R.drawable.webview_title_forward, 0, false);
                    notifySuccess(callbackId, new HashMap<String, String>());
                    onBeforeInit();
                } catch (Throwable throwable) {
                    Logger.t("I3rdJsInterface", "wwapp.approval.showForwardApprovalDataEntrance", throwable);
                    notifyFail(callbackId);
                }
            }
        });

        // Parses the lishi data, and a missing or non-numeric number field throws into the catch,
        // so the page gets a failure. recvStatus 0 with lishiStatus 2 or 3 opens the collector and
        // keeps the callback id for refreshLishiH5. recvStatus 2 with lishiStatus 2, 3 or 4
        // queries the detail and opens it for hongbaotype 4. Other lishiStatus values under those
        // two recvStatus values show a toast. After a successful parse the page is answered at
        // once.
        jsBridge.register("wwapp.openLishiHongbao", new BaseJsFunc(jsBridge, "wwapp.openLishiHongbao") {
            @Override
            public void run(FilePreviewer jsBridge, final String cbId, Bundle data) {
                try {
                    String wishing = data.getString("wishing");
                    if(StringUtil.isEmpty(wishing)) {
                        wishing = ResourceUtil.getString(R.string.lishi_default_send_message);
                    }
                    final String lishiTicket = data.getString("lishiTicket");
                    final int lishiHbType = Integer.valueOf(data.getString("hbType"));
                    final String lishiId = data.getString("lishiID");
                    final long senderVid = Long.valueOf(data.getString("senderVid"));
                    // 仅做格式校验，值未使用
                    Long.valueOf(data.getString("vid")).longValue();
                    final int lishiStatus = Integer.valueOf(data.getString("lishisSatus"));
                    final int recvStatus = Integer.valueOf(data.getString("recvStatus"));

                    Logger.t("I3rdJsInterface", "LishiMsgFlow weblishi msg clicked lishiid:", lishiId, " recvStatus:", recvStatus, " lishiStatus: ", lishiStatus);
                    SS.addCommonRecordByVid(78502492, "lishimsgflow_recvstatus", String.format("H5ButtonClicked,%s,%d,%d", lishiId, recvStatus, lishiStatus));
                    if(recvStatus == 0) {
                        if(lishiStatus == 2 || lishiStatus == 3) {
                            IEnterpriseMgr$_CC.get().startLishiCollectorActivity(senderVid, lishiHbType, lishiId, lishiTicket, 2, wishing);
                            lishiCallbackId = cbId;
                            jsHandlers.put(lishiCallbackId, jsBridge);
                        } else {
                            ToastUtil.showToast(JsWebActivity.this.getString(R.string.lishi_not_valid_add) + " lishiStatus:" + lishiStatus, 3);
                        }
                    } else if (recvStatus == 2) {
                        if(lishiStatus == 2
                                || lishiStatus == 4
                                || lishiStatus == 3) {
                            SS.addCommonRecordByVid(78502492, "lishimsgflow_querydetailreq", String.format("H5ButtonClicked,QuerydetailReq,%s", lishiId));
                            RedEnvelopesService.getService().queryLishiDetail(lishiId, lishiTicket, lishiHbType, 1, new IRedEnvelopesQueryDetailCallBack() {
                                @Override
                                public void onResult(boolean success, int errCode, RedEnvelopesQueryDetailResult result) {
                                    Logger.t("I3rdJsInterface", "LishiMsgFlow weblishi msg querydetail lishiid:", lishiId, errCode);
                                    SS.addCommonRecordByVid(78502492, "lishimsgflow_querydetailresp", String.format("H5ButtonClicked,QuerydetailResp,%s,%d", lishiId, errCode));
                                    if(success && (result != null) && (result.getInfo() != null) && (errCode == 0)) {
                                        if(result.getInfo().hongbaotype == 4) {
                                            IEnterpriseMgr$_CC.get().openRedEnvelopeDetailForResult_LishiDetailActivity(
                                                    JsWebActivity.this, 0x101, result, senderVid, lishiTicket, true, false, false, new UserSceneType(11, 0L));
                                        }
                                    }
                                }
                            });
                        } else {
                            ToastUtil.showToast(JsWebActivity.this.getString(R.string.lishi_not_valid_detail) + "lishiStatus:" + lishiStatus, 3);
                        }
                    }

                    notifySuccess(cbId, new HashMap<String, String>());
                } catch(Throwable e) {
                    Logger.t("I3rdJsInterface", "lishi parse error");
                    notifyFail(cbId);
                }
            }
        });

        jsBridge.register(new ExtraJsFunc4(jsBridge, null, null));
        jsBridge.register(new ExtraJsFunc5(jsBridge));
        jsBridge.register("wwapp.voiceprintAuth", new VoiceprintAuthFunc(jsBridge, this));
        jsBridge.register("wwapp.openCustomerStaffConfig", new CustomerStaffConfigFunc(jsBridge, this));
        jsBridge.register(new ExtraJsFunc6(this, jsBridge));
        jsBridge.register(new ExtraJsFunc7(jsBridge));
        // These functions depend on config switches.
        if(AppConfig.extraJsApiEnabled) {
            jsBridge.register(new ExtraJsFunc8(jsBridge));
            jsBridge.register(new ExtraJsFunc9(jsBridge));
        }
        jsBridge.register(new ExtraJsFunc10(jsBridge));
        jsBridge.register(new ExtraJsFunc11(jsBridge));
        jsBridge.register(new ExtraJsFunc12(jsBridge));
        jsBridge.register(new ExtraJsFunc13(jsBridge, this));
        jsBridge.register(new ExtraJsFunc14(jsBridge, this));
        jsBridge.register(new ExtraJsFunc15(jsBridge));
        if((Boolean) AppConfig.extraJsApiSwitch.value()) {
            jsBridge.register(new ExtraJsFunc16(jsBridge, this));
        }
        jsBridge.register(new ExtraJsFunc17(jsBridge, this));
    }

    protected void registerBridges(FilePreviewer jsBridge) { registerJsApi(jsBridge); }

    protected void bindJsWebContext(FilePreviewer jsBridge) { registerBridges(jsBridge); }

    /**
     * Registers the private workflow, kv and utility functions. setupJsBridge calls it for
     * JsPrivateHandler sets.
     */
    protected void registerPrivateJsApi(FilePreviewer jsBridge) {
        Logger.d("JsWebActivity", "initPrivateJsApi");

        jsBridge.register(new KvSetFunc(jsBridge));
        jsBridge.register("workflow.getWorkflowSessionKey", new WorkflowSessionKeyFunc());
        jsBridge.register("workflow.refreshWorkflowData", new RefreshWorkflowDataFunc(this));
        jsBridge.register("kv.contains", new KvContainsFunc());
        jsBridge.register("kv.clear", new KvClearFunc());
        jsBridge.register("utility.openWeworkChat", new OpenWeworkChatPrivateFunc(jsBridge, "dummy"));
        jsBridge.register("utility.chooseImage", new ChooseImageFunc(this));
        jsBridge.register("utility.selectOneUserByDepartmentId", new SelectOneUserFunc(this));
        jsBridge.register("utility.log", new LogFunc());
        jsBridge.register("utility.showTips", new ShowTipsFunc());
        jsBridge.register("webView.lpc", new LpcFunc());
        jsBridge.register("utility.showActionMenu", new ShowActionMenuFunc(this));
        jsBridge.register("utility.notifyWebviewEvent", new NotifyWebviewEventFunc());
        jsBridge.register("utility.sendCardMsg", new SendCardMsgFunc(this));
        jsBridge.register("utility.showAlertWithInputFiled", new ShowAlertWithInputFunc(this));

        jsBridge.register("utility.getUserInfo", new GetUserInfoFunc(this));
        jsBridge.register("utility.getBrandWCPayRequest", new GetBrandWCPayFunc(this));
        jsBridge.register("utility.jumpToBindWxPage", new JumpToBindWxFunc(this));
        jsBridge.register("utility.jumpToBindPhonePage", new JumpToBindPhoneFunc(this));
        jsBridge.register("utility.jumpToRealNameIdentityPage", new JumpToRealNameFunc(this));
        jsBridge.register("utility.modifyJobSummaryOpenState", new ModifyJobSummaryFunc(this));
        jsBridge.register("wwapp.enterVipService", new EnterVipServiceJsApi(jsBridge));
        // Keeps the callback id so onResume can answer it with the share result.
        jsBridge.register("utility.shareToWeixin", new ShareToWeixinFunc() {
            @Override
            public void run(FilePreviewer jsBridge, String callbackId, Bundle data) {
                super.run(jsBridge, callbackId, data);
                pendingUrl = callbackId;
                jsHandlers.put(pendingUrl, jsBridge);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks this instance as the one allowed to show page dialogs.
        JsWebActivity.instanceHash = JsWebActivity.this.hashCode();
    }

    /**
     * Lets the page handle back through onHistoryBack when all of these hold: the page may receive
     * historyBack, history back is not disabled, there is history to go to, and the page is an
     * approval page or not at its start url. Otherwise handleBack(1) runs.
     */
    @Override
    public void onBackPressed() {
        // 如果有可以回到历史记录的界面，就先尝试回到历史记录
        if (jsBridge != null && jsBridge.getJsApiContext().getJsPermission().canJsCall("historyBack")) {
            int step = findBackStepIndex(webView, -1);

            Logger.d("JsWebActivity", "onBack", webView.getUrl(), mUrl);
            if (!jsBridge2.historyBackDisabled && webView.canGoBackOrForward(step)) {
                if (isApprovalUrl() || !webView.getUrl().equals(mUrl)) {
                    jsBridge.dispatchEvent("onHistoryBack", null);
                    return;
                }
            }
        }

        handleBack(1);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        Logger.v("JsWebActivity", "JsWebActivity.onConfigurationChanged", configuration.orientation);

        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {

        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only a menu that is currently shown is reopened, 100 ms later.
            if (jsApis[0] != null && jsApis[0].isShowing()) {
                jsApis[0].dismiss();
                // show the menu again, anchored to its top bar button once the layout has changed
                if (topBar != null) {
                    topBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (topBar != null) {
                                TextView btn = topBar.getButton(128);
                                if (btn != null && jsApis[0] != null) {
                                    jsApis[0].showAt(btn);
                                }
                            }
                        }
                    }, 100);
                }
            }
        }
    }

    /**
     * Restores saved extras into the intent before super.onCreate, so later setup reads them. It
     * also cancels a leftover dialog result and restores the WebView state from the static bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent() == null) {
            setIntent(new Intent());
        }
        JsWebActivity.instanceHash = JsWebActivity.this.hashCode();
        if (savedInstanceState != null) {
            getIntent().putExtras(savedInstanceState);
            Logger.d("JsWebActivity", "onRestoreInstanceState", savedInstanceState.getString(SAVE_KEY_URL));
        }

        try {
            Logger.d("JsWebActivity", "check mStandingDlg");
            standingDialog.cancel();
            standingDialog = null;
            Logger.d("JsWebActivity", "check mStandingDlg dismiss");
        } catch (Throwable e) {
            Logger.d("JsWebActivity", "mStandingDlg", e);
        }

        ILaunch.get().checkCrashAnr(false);
        super.onCreate(savedInstanceState);

        if (webView != null && savedInstanceState != null) {
            webView.restoreState(webViewState);
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        if (webView != null) {
            webView.setOnLongClickListener(this);
        }
        // Cleared so the saved state is used only once.
        webViewState.clear();
    }

    /**
     * Destroys the WebView, detaches every handler and loader, stops events, frees the long-press
     * bitmap, and sends the app page report.
     */
    @Override
    public void onDestroy() {
        Logger.t("JsWebActivity", "onDestroy");

        WebViewCleaner.releaseWebView(webView);

        if (webView != null) {
            webView.destroy();
        }
        for (JsApiHandler e : jsApiHandlers) {
            if (e != null) {
                try {
                    e.detach();
                } catch (Exception ex) {
                    Logger.t("JsWebActivity", "onDestroy clear err:", ex);
                }
            }
        }
        jsApiHandlers.clear();
        for (PageLifecycleListener e : jsLoaders) {
            e.detach();
        }

        ResourceUtil.getEventCenter().removeObserver(TOPICS, this);

        if (longClickBitmap != null) {
            longClickBitmap.recycle();
            longClickBitmap = null;
        }

        if (appId > 0) {
            WebReportBuilder builder = new WebReportBuilder();
            builder.setAppId(appId);
            builder.setCorpId(MK.service(IAccount.class).getCorpId());
            builder.setReportType(reportType);
            builder.report();
        }

        super.onDestroy();
    }

    /**
     * Guesses a file name and opens the file preview for the download url, instead of downloading
     * in the page.
     */
    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger.d("JsWebActivity", "onDownloadStart", url,
                "contentDisposition", contentDisposition,
                "mimeType", mimetype,
                " contentLength: ", contentLength,
                " userAgent: ", userAgent);
        final String fileName = FileNameHelper.guessFileName(url, contentDisposition, mimetype);
        ILaunch.get().startFilePreview(this, fileName,
                url, contentLength, url, webView == null ? null : webView.getUrl());
    }

    /**
     * Subclasses return true to claim a console message before the KV handling runs.
     */
    protected boolean onConsoleMessage(ConsoleMessage consolemessage) {
        return false;
    }

    /**
     * Routes each result by request code: forward pickers (113, 101, 102), approval images (1100),
     * album and camera (1104, 1105), file chooser (1106, 1111), upgrade (1154), refresh (1109) and
     * real-name (1112). Any other code goes to the parent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 113:
                if (null != data && resultCode == Activity.RESULT_OK) {
                    forwardLinkMessage(data);
                }
                break;
            case 101:
                if (data != null && !TextUtils.isEmpty(mPath)) {
                    sendToContacts(ISelectFactory.get().getSelectedResultFromIntent(data), new SendExtraInfo(IMsg.get().parseRichMessage(data)),
                            data.getIntExtra("select_extra_key_forward_op_type", 0));
                }
                break;
            case 1100:
                handleSelectImageResult(resultCode, data);
                break;
            case 102:
                if (data != null && resultCode == RESULT_OK) {
                    forwardToSelected(data);
                }
                break;
            case REQUEST_CODE_SELECT_IMAGE2:
                Logger.d("JsWebActivity", "onActivityResult REQUEST_CODE_SELECT_IMAGE2", resultCode);

                if (null != getIntent()) {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            // Each picked path becomes a local id for the page and a file uri for
                            // the choosers.
                            List paths = (List) data.getSerializableExtra("album_extra_key_extra_data");
                            String[] si = ImagePicker.obtainSelectedImagePathArray(paths, false);
                            Logger.t("JsWebActivity", "FUNC_CHOOSE_IMAGE onResult: ", Arrays.toString(si));
                            Map<String, Object> resultData = new HashMap<>();
                            JSONArray localIds = new JSONArray();
                            Uri[] imageUris = new Uri[si.length];

                            int index = 0;
                            for (String s : si) {
                                localIds.add(LocalIdHelper.toLocalId(s));
                                imageUris[index++] = Uri.fromFile(new File(s));
                            }
                            resultData.put("localIds", localIds.toString());
                            if (jsCallbackNotifier != null && getIntent().hasExtra(SAVE_KEY_IMAGE_CALLBACK_ID)) {
                                jsCallbackNotifier.notifySuccess(getIntent().getStringExtra(SAVE_KEY_IMAGE_CALLBACK_ID), resultData);
                            }
                            getIntent().removeExtra(SAVE_KEY_IMAGE_CALLBACK_ID);

                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(imageUris);
                                filePathCallback = null;
                            }
                            if (fileChooserCallback != null) {
                                if (imageUris.length > 0) {
                                    fileChooserCallback.onReceiveValue(imageUris[0]);
                                }
                                fileChooserCallback = null;
                            }
                            // On success the switch is left here. A thrown error falls through to
                            // the cancel answers below.
                            break;
                        } catch (Throwable e) {
                            // a failure while handing over the images is reported as a cancel below
                        }
                    }

                    // Reached on a non-OK result or after an error. The page gets a cancel and the
                    // choosers get null.
                    if (jsCallbackNotifier != null) {
                        jsCallbackNotifier.notifyCancel(getIntent().getStringExtra(SAVE_KEY_IMAGE_CALLBACK_ID));
                    }
                    getIntent().removeExtra(SAVE_KEY_IMAGE_CALLBACK_ID);

                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                }
                break;

            case REQUEST_CODE_SHOT_IMAGE:
                Logger.d("JsWebActivity", "onActivityResult REQUEST_CODE_SHOT_IMAGE", resultCode);
                if (resultCode == RESULT_OK) {
                    ImageMediaData media = new ImageMediaData();
                    media.mImagePath = CameraParams.getCaptureImageFile().getPath();
                    Intent intent = new Intent(this, IMsg.get().getAlbumPreviewActivityClass());
                    intent.putExtra("extra_key_single_image", media.mImagePath);
                    intent.putExtra("extra_key_preview_images", false);
                    intent.putExtra("extra_key_show_select", false);
                    // The compress mode from the intent is passed on to the preview.
                    intent.putExtra("extra_key_compresse_mode", getIntent().getIntExtra(SAVE_KEY_COMPRESS_MODE, 0));
                    intent.putExtra("extra_key_select_text", ResourceUtil.getString(2131823994));

                    startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE2);
                    CameraParams.refreshMediaScanner(media.mImagePath, this);
                }
                else {
                    if (jsCallbackNotifier != null && null != getIntent() && getIntent().hasExtra(SAVE_KEY_IMAGE_CALLBACK_ID)) {
                        jsCallbackNotifier.notifyCancel(getIntent().getStringExtra(SAVE_KEY_IMAGE_CALLBACK_ID));
                    }

                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                }
                break;

            case 1106:
            case 1111:
                Uri result = null;
                // A recording's uri comes from the camera output file and a picked file's from the
                // result data. Anything else answers null.
                if (requestCode == 1111 && resultCode == Activity.RESULT_OK && data != null) {
                    result = Uri.fromFile(CameraParams.getOutputMediaFile());
                } else if (resultCode == Activity.RESULT_OK && data != null) {
                    result = data.getData();
                }

                if (filePathCallback != null) {
                    if (result == null) {
                        filePathCallback.onReceiveValue(null);
                    } else {
                        filePathCallback.onReceiveValue(new Uri[]{result});
                    }
                    filePathCallback = null;
                }
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(result);
                    fileChooserCallback = null;
                }

                break;

            case 1154:
                if (resultCode == Activity.RESULT_OK) {
                    initAppInfo();
                }
                break;

            case 1109:
                onRefresh();
                break;

            case REQUESR_CODE_REAL_NAME_VERIFICATION:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Logger.d("JsWebActivity", "onActivityResult REQUESR_CODE_REAL_NAME_VERIFICATION RESULT_OK");
                        webView.reload();
                    } catch (Exception e) {
                        Logger.t("JsWebActivity", "onActivityResult e", e);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats from a held key are ignored, so one press triggers
        // one back action. A full-screen custom view is closed before any page navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() != 0) {
                return false;
            }
            if (customView != null) {
                hideCustomView();
            } else {
                onBackPressed();
            }
            return true;
        }

        return false;
    }


    /**
     * Finds the pressed image through the engine's hit test and shows the image menu. X5 views
     * give image data with a url and possibly a bitmap; system views give only the url. A data:
     * url is decoded in place, and other urls are loaded through loadImage. Returns false so the
     * default long-press handling also runs.
     */
    @Override
    public boolean onLongClick(View v) {
        final String[] url = {""};
        if (null != longClickBitmap) {
            longClickBitmap.recycle();
            longClickBitmap = null;
        }

        if (v instanceof IX5WebViewBase) {
            IX5WebViewBase.HitTestResult result = null;
            try {
                result = ((IX5WebViewBase) v).getHitTestResult();
            } catch (Throwable e) {

            }

            try {
                if (null != result) {
                    if (result.getType() == IX5WebViewBase.HitTestResult.IMAGE_TYPE ||
                            result.getType() == IX5WebViewBase.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        Bitmap bitmap = null;

                        if (result.getData() instanceof IX5WebViewBase.HitTestResult.ImageAnchorData) {
                            url[0] = ((IX5WebViewBase.HitTestResult.ImageAnchorData) result.getData()).mPicUrl;
                            bitmap = ((IX5WebViewBase.HitTestResult.ImageAnchorData) result.getData()).getBitmap();
                        } else if (result.getData() instanceof IX5WebViewBase.HitTestResult.ImageData) {
                            url[0] = ((IX5WebViewBase.HitTestResult.ImageData) result.getData()).mPicUrl;
                            bitmap = ((IX5WebViewBase.HitTestResult.ImageData) result.getData()).getBitmap();
                        }

                        if (bitmap == null) {
                            if (url[0] != null) {
                                loadImage(url[0], new ImageLoadCallback() {
                                    @Override
                                    public void onCallBack(Object tag, int index, BitmapDrawable drawable) {
                                        showImageLongPressMenu(drawable == null ? null : drawable.getBitmap(), (String) tag, url[0]);
                                    }
                                });
                            }
                        } else {
                            showImageLongPressMenu(bitmap, "", url[0]);
                        }

                        Logger.d("JsWebActivity", "IX5WebViewBase|onLongClick image", url[0]);
                    }
                }
            } catch (Exception e) {
                Logger.e("JsWebActivity", "IX5WebViewBase|onLongClick : %s", e.getMessage());
            }

            return false;
        }

        WebView.HitTestResult result = null;
        try {
            result = webView.getHitTestResult();
        } catch (Throwable e) {

        }

        try {
            if (null != result) {
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                            || result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
                        url[0] = result.getExtra();
                    }
                    final String finalUrl = url[0];
                    if (finalUrl != null) {
                        // 进行base64解码
                        if (finalUrl.startsWith("data:image/")) {
                            String base64 = "base64,";
                            // The index points just past the base64 marker. For
                            // "data:image/png;base64,xyz" it points at "xyz".
                            int baseIndex = finalUrl.indexOf(base64) + base64.length();
                            if (baseIndex < finalUrl.length()) {
                                byte[] decodedString = Base64.decode(finalUrl.substring(baseIndex), Base64.DEFAULT);
                                longClickBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                if (null != longClickBitmap) {
                                    showImageLongPressMenu(longClickBitmap, "", finalUrl);
                                    return false;
                                }
                            }
                        }
                        loadImage(finalUrl, new ImageLoadCallback() {
                            @Override
                            public void onCallBack(Object tag, int index, BitmapDrawable drawable) {
                                showImageLongPressMenu(drawable == null ? null : drawable.getBitmap(), (String) tag, finalUrl);
                            }
                        });
                    }

                    Logger.d("JsWebActivity", "android.webkit.WebView|onLongClick image", url[0]);
                }
            }
        } catch (Exception e) {
            Logger.e("JsWebActivity", "android.webkit.WebView|onLongClick : %s", e.getMessage());
        }

        return false;
    }

    /**
     * Answers a pending share callback from the last response result, 0 or 1, then resets that
     * result to -1 so it is answered once. It then clears the pay handlers, marks this instance
     * active, and reloads the app info.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (WXEntryActivity.lastRespResult == 0) {
            dispatchJsCallback(pendingUrl, Integer.valueOf(0), null);
        } else if (WXEntryActivity.lastRespResult == 1) {
            dispatchJsCallback(pendingUrl, Integer.valueOf(1), null);
        }
        WXEntryActivity.lastRespResult = -1;

        clearJsHandlers();
        if (flag) {
            DialogUtil.dismissProgress(this);
        }
        JsWebActivity.instanceHash = JsWebActivity.this.hashCode();
        initAppInfo();
    }

    /**
     * Saves the intent extras and the current url into the state, and the WebView into the static
     * bundle. Everything is dropped when the state reaches 300 KB, which is 307200 bytes.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        webViewState.clear();
        if (getIntent() != null && getIntent().getExtras() != null) {
            savedInstanceState.putAll(getIntent().getExtras());
        }
        savedInstanceState.putString(SAVE_KEY_URL, getCurrentUrl());
        webView.saveState(webViewState);

        if (getBundleSize(savedInstanceState) >= 300 * 1024) {
            savedInstanceState.clear();
        }
        Logger.d("JsWebActivity", "onSaveInstanceState", getCurrentUrl());
    }

    /**
     * A page with a url forwards its link (request 113). Otherwise, a related message id forwards
     * that message (request 102).
     */
    protected void onForwardMsg() {

        if (!TextUtils.isEmpty(mUrl)) {
            CharSequence title = TextUtils.concat(
                    ResourceUtil.getString(2131824525),
                    TextUtils.isEmpty(mTitle) ? StringUtil.toDisplayText(getPageTitle()) : mTitle
            );
            ISelectFactory.get().openSelectForMsgForwardSurpportMulti(this, 113, 1, 0L, 1L, null, "", title, null);
        } else if (forwardMsgId > 0) {
            ISelectFactory.get().openSelectForMsgForward(this, 102, conversationId, forwardMsgId, String.valueOf(forwardConvType));
        }
    }

    /**
     * SSO pages close once no longer visible. App pages with stat reports on send an empty log
     * map.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (authType == 3) {
            finish();
        }

        if (AppConfig.statReportEnabled && appId2 > 0) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            ConversationService.getService().ReportLog(map, 10011);
        }
    }

    /**
     * Static event type 1 closes the page, type 2 passes a business url result to the page, and
     * type 0 refreshes lishi. A WWAPIHelper event closes SSO pages. A rule change updates the work
     * log template rule.
     */
    @Override
    public void onTPFEvent(String tpf, int type, int param1, int param2, Object data) {
        super.onTPFEvent(tpf, type, param1, param2, data);
        Logger.d("JsWebActivity", "onTPFEvent", tpf, type, param1, param2, data);
        if (TextUtils.equals(tpf, "TOPIC_STATIC_EVENT")) {
            switch (type) {
                case 1:
                    finish();
                    break;
                case 2:
                    notifyWxBusinessUrlBack(param1, (String)data);
                    break;
                case 0:
                    refreshLishiH5();
                    break;
                default:
                    break;
            }
        } else if (TextUtils.equals("WWAPIHelper", tpf)) {
            if (authType == 3) {
                finish();
            }
        } else if ("tpf_has_change_rule".equals(tpf)) {
            if (data != null && data instanceof MngJournalTemplateRule) {
                journalAppItem.rule = (MngJournalTemplateRule)data;
            }
        }
    }

    /**
     * Button 1 exits. Button 128 refreshes SSO pages, opens the app profile when the page is not
     * allowed its menu, and otherwise shows the share bar. Button 8 shares the forward link, else
     * opens the approval record list, else goes to the apply jump url; the last two also hide the
     * button.
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int buttonBit) {
        switch (buttonBit) {
        case 1:
            exitWithCallback(null);
            break;
        case 128:
            if (authType == 3) {
                onRefresh();
            } else {
                if (appId > 0 && !isAllowedWebPage()) {
                    openAppProfile();
                } else {
                    showShareBar(v);
                }
            }
            break;
        case 8:
            if (forwardLinkMessage != null) {
                SS.e(78502254, "sp_detail_forward", 1);

                actionMenu.share(null, new PageInfoListener.ShareCallback() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail() {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public LinkMessage getLinkMessage() {
                        return forwardLinkMessage;
                    }
                });

            } else if (!TextUtils.isEmpty(approvalRecordUrl)) {
                topBar.setButton(8, 0, 0, false);
                mUrl = approvalRecordUrl;
                checkAndLoadUrl();
            } else if (applyType > 0) {
                mUrl = jumpUrl;
                checkAndLoadUrl();
                topBar.setButton(8, 0, 0, false);
            }
            break;
        }
    }

    /**
     * Opens url in whatever app handles ACTION_VIEW for it.
     */
    protected void openExternal(String url) {
        ResourceUtil.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Shows tipText in the banner, which hides when tapped. Empty text hides the banner.
     */
    public void setBannerUrl(String tipText) {
        this.tipText = tipText;

        if (!TextUtils.isEmpty(this.tipText)) {
            findViewById(2131297060).setVisibility(View.VISIBLE);
            ((TextView)findViewById(2131297067)).setText(this.tipText);
            findViewById(2131297060).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(2131297060).setVisibility(View.GONE);
                }
            });
        } else {
            findViewById(2131297060).setVisibility(View.GONE);
        }
    }

    /** The page's bridge is made: a screen may add its own APIs to it. */
    protected void onJsWebContextCreated(FilePreviewer jsWebContext) {
    }

    /** A method the page asked the screen to run by name; none by default. */
    protected void handleJsMethod(String jsMethod) {
    }

    /** Whether the screen lays out its own top bar. */
    protected boolean isCustomTopBar() {
        return false;
    }

    public void loadWebUrl(String url) {
        loadPage(url);
    }

    /**
     * Records the url as lastOverrideUrl even when there is no WebView yet. In offline mode, the
     * cached offline resource for the url's index address is removed before loading.
     */
    public void loadPage(String url) {
        lastOverrideUrl = url;
        if (webView == null) {
            return;
        }

        if (enableOffline) {
            final String matchUrl = OfflineResourceRichWebView.buildOfflineIndexUrl(url);
            OfflineResourceRichWebView.removeOfflineResourceForUrl(matchUrl);
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url);
        }

        reportCorpAppTraffic(url, false);
    }

    /**
     * Only a non-empty title replaces mTitle and the top bar title.
     */
    protected void applyTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitle = title;
        }

        if (!TextUtils.isEmpty(title) && topBar != null) {
            topBar.setButton(2, -1, title);
        }
    }

    protected void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Hides the keyboard, stops the second verify check, publishes the pass check topic, runs
     * callback if one is given, then finishes.
     */
    protected final void exitWithCallback(Runnable callback) {
        ResourceUtil.hideSoftInput(this);

        IEnterpriseMgr.get().doStopSecondVerifyCheck();

        ResourceUtil.getEventCenter().publish("TOPIC_ENTERPRISE_WEB_PASS_CHECK", 0, 0, 0, null);

        if (callback != null) {
            callback.run();
        }
        finish();
    }

    /**
     * True when backStep would move before the first history entry. For example, current index 0
     * and step -1 give -1, so the page closes. No WebView, or a failed history read, also closes
     * the page.
     */
    protected boolean isOnBackFinishDirectly(int backStep) {
        if (webView == null) {
            return true;
        }

        int goBackOrForward = 0;
        try {
            WebBackForwardList list = webView.copyBackForwardList();
            int curIndex = list.getCurrentIndex();
            goBackOrForward = curIndex + backStep;
        } catch (Exception ex) {
            Logger.e("JsWebActivity", "isOnBackFinishDirectly url=", mUrl, " backStep=", backStep);
            return true;// 抛出异常，关闭当前WebView
        }

        boolean bsuc = goBackOrForward < 0;
        return bsuc;
    }

    /**
     * Goes back by the absolute value of backStep, skipping the continue-visit page. It closes
     * instead when closeOnBack is set, when the engine cannot go that far, or, outside approval
     * pages, when the target is before the first entry. Always returns true.
     */
    public boolean handleBack(int backStep) {
        ResourceUtil.getEventCenter().publish("TOPIC_ENTERPRISE_WEB_PASS_CHECK", 0, 0, 0, null);

        IEnterpriseMgr.get().doStopSecondVerifyCheck();

        // The sign is forced negative, so 2 and -2 both go back two entries.
        int goBackOrForward = -Math.abs(backStep);

        goBackOrForward = findBackStepIndex(webView, goBackOrForward);

        WebViewCleaner.clean(webView);

        Logger.d("JsWebActivity", "onBack", webView.getUrl(), mUrl);
        if (jsBridge2.closeOnBack) {
            finish();
            return true;
        }

        if (!webView.canGoBackOrForward(goBackOrForward) ||
                (!isApprovalUrl() && isOnBackFinishDirectly(goBackOrForward))) {
            finish();
        } else {
            webView.goBackOrForward(goBackOrForward);
        }
        return true;
    }

    /**
     * Claims document and drive host urls, gets an authorised url for them, and reloads this page
     * with it through checkAndLoadUrl.
     */
    class DocDriveHostUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "DocDriveHostUrl";
        }

        @Override
        public boolean handle(String url) {
            try {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                // A url without a host is not claimed. Parse errors are logged and also leave the
                // url unclaimed.
                if (host == null) {
                    return false;
                } else if (host.endsWith("drive.weixin.qq.com") || host.endsWith("doc.weixin.qq.com")) {
                    DocDriveAuthHelper.authUrl(url, IAccount.get().getLoginUserId(), (_url, loginKeys) -> {
                        onUrlAuthed(_url, loginKeys);

                    });
                    return true;
                }
            } catch (Throwable ex) {
                Logger.t("JsWebActivity", "DocDriveHostUrlHandler handleUrl", ex.getMessage());
            }
            return false;
        }

        void onUrlAuthed(String url, LoginKeys loginKeys) {
            Logger.u("JsWebActivity", "onUrlAuthed", "AUTH_TYPE_ST", url);
            mUrl = url;
            checkAndLoadUrl();
        }
    }

    /**
     * Claims mail document urls of either document kind, refreshes the login, and opens the
     * matching preview screen with the refreshed url.
     */
    class WeDocUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "we-doc";
        }

        @Override
        public boolean handle(String url) {
            if (IWeDoc.get().getWeDocUtil().isMailDocUrl(url)) {
                // 企业微信文档
                IWeDoc.get().setStartTime(System.currentTimeMillis());
                IWeDoc.get().getWeDocUtil().doLoginAndRefreshSt(url,
                        (refreshedUrl) ->
                                openDocPreview(refreshedUrl));
                return true;
            } else if (IWeDoc.get().getTnctDocUtil().isMailDocUrl(url)) {
                // 腾讯文档
                IWeDoc.get().setStartTime(System.currentTimeMillis());
                IWeDoc.get().getTnctDocUtil().doLoginAndRefreshSt(url,
                        (refreshedUrl) ->
                                openTcntDoc(refreshedUrl));
                return true;
            }
            return false;
        }

        void openTcntDoc(String refreshedUrl) {
            final Intent intent = IWeDoc.get()
                .createIntentForMailDoc_TcntDocPreviewActivity(
                        ResourceUtil.appContext, refreshedUrl, 0);
            IWeDoc.get().startTcntDocPreviewActivity(intent, JsWebActivity.this);
        }

        void openDocPreview(String refreshedUrl) {
            final Intent intent = IWeDoc.get()
                    .createIntentForMailDoc_DocPreviewActivity(
                            ResourceUtil.appContext, refreshedUrl, 0);
            IWeDoc.get().startDocPreviewActivity(intent, JsWebActivity.this);
        }
    }

    // Opaque overlay that swallows every touch event
    static class TouchBlockingLayout extends FrameLayout {

        public TouchBlockingLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
