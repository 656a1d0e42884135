/*
 * Hosts an Android WebView that shows a web page or a local file, such as a mail attachment, and
 * offers actions on it: forwarding, mailing, sharing, favoriting, font size and a long-press image
 * menu. Intent extras read in initData decide the URL, the source (fromType), the load mode
 * (authType) and any related message or mail. initView configures the WebView bound in bindView
 * and starts loading through loadUrl, which sends every URL through checkAndRedirectUrl for
 * optional authorization and normalization. When a page finishes, injected scripts report back
 * through window.prompt to set imageContentUrl and pageDescription, which later fill link messages
 * and shares. Contact pickers opened with request codes 101, 102, 113 and 114 are answered in
 * onActivityResult, and in authType 2 a page title carrying an auth code starts the token and
 * mail-account chain in handleGmailAuthCode.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wecomponent.MK;
import com.tencent.wework.colleague.api.ColleagueNewPostActivity_Param;
import com.tencent.wework.colleague.api.IColleague$_CC;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.GoogleMailHelper;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.enterprise.mail.api.IMail$_CC;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.MailAuthCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IFileDownload$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.setting.views.FontSizeSettingView;
import com.tencent.wework.statistics.SS;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CollectionEntity;
import unnamed.ConversationItem;
import unnamed.UserInfo;
import unnamed.DialogUtil;
import unnamed.DocDriveAuthHelper;
import unnamed.DropdownMenu;
import unnamed.FileNameHelper;
import unnamed.FontSizeManager;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ImageSaveUtil;
import unnamed.ListItem;
import unnamed.ListPopupDialog;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.KeyValueStore;
import unnamed.ProxyHelper;
import unnamed.ProxyHost;
import unnamed.QrScanner;
import unnamed.ResourceUtil;
import unnamed.SelectResultCallback;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.TempConversation;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UploadManager;
import unnamed.UrlNormalizer;
import unnamed.UrlUtil;
import unnamed.DropdownMenuItem;

/**
 * Implements the long-click, download, top-bar and font-change listener interfaces itself;
 * bindView registers it with the font panel, updateTopBar with the top bar, and initData with the
 * WebView for long presses when the WebView is already bound.
 */
public class CommonSysWebViewActivity extends SuperActivity implements View.OnLongClickListener, DownloadListener, TopBarView.OnTopBarButtonClickListener, FontSizeSettingView.FontChangeListener {
    /**
     * Value reported through SS.e whenever content opened with fromType 3 is forwarded.
     */
    public static final String TYPE_FAVORITE = "my_favorite_send";
    /**
     * Intent extra keys read in initData; a missing extra falls back to the default given there,
     * for example fromType -1, authType 0, canFavorite true and hasMoreOp true.
     */
    public static final String WEB_EXTRA_AUTH_TYPE = "extra_auth_type";
    public static final String WEB_EXTRA_COOKIE = "extra_web_view_cookie";
    public static final String WEB_EXTRA_FROM_CALENDAR = "extra_web_from_calendar";
    public static final String WEB_EXTRA_FROM_TYPE = "extra_from_type";
    public static final String WEB_EXTRA_HAS_MORE_OP = "extra_has_do_more_op";
    public static final String WEB_EXTRA_IMAGE_CONTENT_URL = "extra_web_image_content_url";
    public static final String WEB_EXTRA_IS_CAN_FAV = "extra_is_can_fav";
    public static final String WEB_EXTRA_LIKE_MSG_ID = "extra_related_message_id";
    public static final String WEB_EXTRA_LIKE_MSG_SUBID = "extra_related_message_sub_id";
    public static final String WEB_EXTRA_REMOTE_MSG_ID = "extra_related_remote_message_id";
    public static final String WEB_EXTRA_TAG = "extra_web_url";
    public static final String WEB_EXTRA_TITLE = "extra_web_title";
    public static final String WEB_EXTRA_WEB_LIKE_CONV_ID = "extra_related_conv_id";
    public static final String WEB_EXTRA_WEB_MAIL = "extra_mail";
    public static final String WEB_EXTRA_WEB_MAIL_ATTACH_INDEX = "extra_mail_attachment_index";
    public static final String WEB_EXTRA_WEB_MAIL_PATH = "extra_mail_attachment_path";
    private static final String WEB_VIEW_FONT_CONFIG_KEY = "web_view_font_config";
    /**
     * Schemes that openUrlWithScheme loads in this WebView; the scheme is lower-cased before the
     * check, so "HTTPS" also matches, and any other scheme is handed to an ACTION_VIEW intent.
     */
    private static final String[] allowedSchemes = {"http", "https", "file"};
    /**
     * Together with relatedMessageId, relatedMessageSubId and relatedRemoteMessageId, identifies
     * the chat message the page was opened from; 0 means none, and relatedMessageId > 0 turns on
     * the more menu and the message favorite path.
     */
    private long relatedConvId;
    private long relatedMessageId;
    private int relatedMessageSubId;
    private long relatedRemoteMessageId;
    /**
     * Source of the page: 1 and 2 get the alternate top bar style and a visible bottom bar, 3 is
     * the path that reads the selected collection entity; -1 when the extra is absent.
     */
    private int fromType;
    protected TopBarView topBar;
    /**
     * Result of the QR scan of the last long-pressed image, consumed by onQrCodeRecognized.
     */
    String qrCodeText;
    String qrCodeUrl;
    private Dialog progressDialog;
    protected FontSizeSettingView fontSizeView;
    private View bottomBar;
    private View headerView;
    private TextView favoriteButton;
    private TextView confirmButton;
    private TextView closeButton;
    protected boolean fromCalendar;
    /**
     * Cookie from the intent, applied to mUrl in initView before the first load.
     */
    private String cookieString;
    /**
     * Image URL used for link messages and colleague posts; if it is still empty when a page
     * finishes, the injected icon script fills it through onJsPrompt.
     */
    public String imageContentUrl;
    /**
     * Filled by the injected description script; getPageDescription falls back to it when the
     * WebView has no content description.
     */
    public String pageDescription;
    /**
     * Latest page icon, from onReceivedIcon or from loading imageContentUrl, used as the thumbnail
     * in shareWebPage.
     */
    public Bitmap faviconBitmap;
    public boolean canFavorite;
    /**
     * Gate for showMoreMenu; false hides the more button unless a valid mail attachment index
     * forces it on.
     */
    private boolean hasMoreOp;
    private boolean showMoreMenu;
    /**
     * Mail whose attachment is shown; when set, forwarding sends the attachment file and
     * favoriting collects the attachment instead of a chat message.
     */
    private Mail mail;
    private int mailAttachmentIndex;
    private String mailAttachmentPath;
    private boolean enableFlag;
    /**
     * Load mode: 1 always authorizes the initial URL, 2 loads directly with cleared cookies,
     * optional proxy and auth-code title handling, and 0 authorizes only URLs that
     * UrlUtil.needsAuth flags.
     */
    private int authType;
    /**
     * Read once at construction; used by initView for authType 2 and to answer HTTP auth requests
     * coming from the proxy host.
     */
    private ProxyHost proxyConfig;
    /**
     * Caller callback taken from the intent; it receives 1 on confirm and -1 on close or back.
     */
    private SelectResultCallback resultCallback;
    private boolean favoriteSelected;
    /**
     * Created on the first press of the more button; its items are rebuilt on every press.
     */
    private DropdownMenu mDropdownMenu;
    /**
     * Bound to the thread that constructs the activity; injected scripts and prompt results are
     * posted to it.
     */
    private Handler mHandler;
    View.OnClickListener mOnClickListener;
    /**
     * Path of the last saved long-pressed image; onActivityResult for request 101 sends this file,
     * so it must be set before the picker returns.
     */
    String mPath;
    protected ProgressBar mProgressBar;
    /**
     * Counts automatic reloads after load errors in authType 2; since it is never reset, at most
     * one retry happens per activity instance.
     */
    private int mRetryCount;
    protected String mTitle;
    protected String mUrl;
    protected WebView mWebView;

    public CommonSysWebViewActivity() {
        this.topBar = null;
        this.mProgressBar = null;
        this.mUrl = null;
        this.mTitle = null;
        this.fromCalendar = false;
        this.relatedMessageId = 0L;
        this.relatedMessageSubId = 0;
        this.relatedRemoteMessageId = 0L;
        this.relatedConvId = 0L;
        this.mDropdownMenu = null;
        this.cookieString = "";
        this.imageContentUrl = "";
        this.pageDescription = "";
        this.faviconBitmap = null;
        this.canFavorite = true;
        this.hasMoreOp = true;
        this.showMoreMenu = false;
        this.fromType = -1;
        this.mWebView = null;
        this.mail = null;
        this.mailAttachmentIndex = -1;
        this.mailAttachmentPath = "";
        this.enableFlag = true;
        this.authType = 0;
        this.mRetryCount = 0;
        // The proxy is built from the system proxy setting once, so later setting changes do not
        // reach this instance; handleGmailAuthCode reads the setting again on its own.
        this.proxyConfig = ProxyHelper.toProxyHost(ISetting$_CC.get().getSystemconfig_Proxy());
        this.favoriteSelected = false;
        // Dispatches bottom bar clicks by view id; the three ids are the favorite, close and
        // confirm buttons looked up in bindView, and updateBottomBar attaches this listener.
        this.mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case 2131297259:
                        toggleFavoriteSelected();
                        return;
                    case 2131300908:
                        handleFinish();
                        return;
                    case 2131303134:
                        confirmAndFinish();
                        return;
                }
            }
        };
        this.mHandler = new Handler();
        this.mPath = null;
        this.qrCodeUrl = null;
        this.qrCodeText = null;
    }

    /** The chosen text size is kept for the app and applied to the page at once. */
    @Override
    public void onFontLevelChanged(int fontLevel) {
        FontSizeManager.getInstance().setFontLevel(fontLevel);
        if (this.mWebView != null) {
            // Text zoom is a whole percentage and the cast truncates: a scale of 1.125 gives 112.5
            // and then 112.
            this.mWebView.getSettings().setTextZoom((int) (FontSizeManager.getInstance().getScale(fontLevel) * 100));
        }
    }

    /**
     * Builds the popup for a long-pressed image and starts a QR scan alongside it, which can add
     * an entry to the popup already shown. Item types route as 1 forward through the contact
     * picker (request 101), 2 save to gallery, 4 upload as favorite, 6 handle the recognized QR
     * code and 7 share.
     */
    private void showImageActionMenu(final Bitmap bitmap) {
        ToastUtil.showTextToast("on long press", 1);
        // Clearing mPath first means a failed save can never make request 101 send an image from
        // an earlier press.
        this.mPath = null;
        if (bitmap == null) {
            return;
        }
        final List<ListItem> imageMenuList = new ArrayList<>(2);
        imageMenuList.add(new ListItem(ResourceUtil.getString(2131827057), 1));
        imageMenuList.add(new ListItem(ResourceUtil.getString(2131829754), 4));
        imageMenuList.add(new ListItem(ResourceUtil.getString(2131829891), 2));
        // The share entry appears only when ShareManager reports sharing enabled.
        if (ShareManager.getInstance().isShareEnabled()) {
            imageMenuList.add(new ListItem(ResourceUtil.getString(2131824075), 7));
        }
        final ListPopupDialog listPopup = DialogUtil.showListDialog(this, null, imageMenuList, new ListPopupDialog.ListItemClickListener() {
            public void onListItemClick(ListItem item) {
                switch (item.itemType) {
                    case 1:
                        // Forwarding writes the bitmap to a file off the main thread, stores the
                        // path in mPath and opens the picker on the main thread; the picked
                        // contacts come back to onActivityResult with request 101.
                        CommonSysWebViewActivity.this.showProgress("");
                        ThreadUtil.runOnBackground(new Runnable() {
                            public void run() {
                                String resultFile = ImageSaveUtil.saveBitmapToFile(CommonSysWebViewActivity.this, bitmap);
                                if (!TextUtils.isEmpty(resultFile)) {
                                    CommonSysWebViewActivity.this.mPath = resultFile;
                                    ThreadUtil.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ISelectFactory$_CC.get().openSelectForMsgForward(CommonSysWebViewActivity.this, 101, 0L, ICollectionFile$_CC.get().get_COLLECTION_FORWARD_FLAG(), null);
                                        }
                                    });
                                }
                                // Progress is dismissed whether or not the file was written; a
                                // failed write simply opens no picker.
                                CommonSysWebViewActivity.this.dismissProgress();
                            }
                        });
                        return;
                    case 2:
                        CommonSysWebViewActivity.this.saveImageToGallery(bitmap);
                        return;
                    case 4:
                        CommonSysWebViewActivity.this.uploadImageAsFavorite(bitmap);
                        return;
                    case 6:
                        CommonSysWebViewActivity.this.onQrCodeRecognized();
                        return;
                    case 7:
                        CommonSysWebViewActivity.this.shareImageToWx(bitmap);
                        return;
                    default:
                        return;
                }
            }
        });
        // A recognized QR code adds an extra menu entry
        QrScanner.scanBitmap(bitmap, new QrScanner.QrScanCallback() {
            @Override
            public void onScanResult(String text, String url) {
                CommonSysWebViewActivity.this.qrCodeUrl = url;
                CommonSysWebViewActivity.this.qrCodeText = text;
                // The QR fields are stored even when no URL was found; the extra entry is added
                // only for a non-empty URL that the list does not already contain, and then the
                // popup's data is replaced.
                if (!StringUtil.isEmpty(url)) {
                    ListItem item = new ListItem(ResourceUtil.getString(2131829889), 6);
                    if (listPopup != null && !imageMenuList.contains(item)) {
                        imageMenuList.add(item);
                        listPopup.setData(imageMenuList);
                    }
                }
            }
        });
    }

    /**
     * Writes the bitmap to a file on a background thread, registers the file with the gallery and
     * toasts success or failure; a null bitmap does nothing.
     */
    final void saveImageToGallery(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        showProgress("");
        ThreadUtil.runOnBackground(new Runnable() {
            public void run() {
                String resultFile = ImageSaveUtil.saveBitmapToFile(CommonSysWebViewActivity.this, bitmap);
                if (TextUtils.isEmpty(resultFile)) {
                    ToastUtil.showToast(ResourceUtil.getString(2131826798), 1);
                } else {
                    ImageSaveUtil.addToGallery(CommonSysWebViewActivity.this, resultFile);
                    ToastUtil.showToast(ResourceUtil.getString(2131828948), 1);
                }
                CommonSysWebViewActivity.this.dismissProgress();
            }
        });
    }

    /**
     * Saves the bitmap, uploads the file with upload target 14, then builds a file message
     * (content type 14) from the local path, file name and size plus the returned fileId, aesKey
     * and md5, and adds it as a single favorite.
     */
    final void uploadImageAsFavorite(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        showProgress("");
        ThreadUtil.runOnBackground(new Runnable() {
            public void run() {
                final String resultFile = ImageSaveUtil.saveBitmapToFile(CommonSysWebViewActivity.this, bitmap);
                // The upload later reads mPath rather than resultFile, so it uses whatever mPath
                // holds when the main-thread task runs.
                CommonSysWebViewActivity.this.mPath = resultFile;
                if (!TextUtils.isEmpty(resultFile)) {
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadManager.getInstance().upload(UploadManager.getUploadTarget(14), CommonSysWebViewActivity.this.mPath, new UploadManager.FileUploadListener() {
                                @Override
                                public void onProgressChanged(int curProgress, int totalProgress) {
                                }

                                @Override
                                public void onUploadCompleted(int errorCode, String fileId, String aesKey, String md5) {
                                    CommonSysWebViewActivity.this.dismissProgress();
                                    // Any non-zero code only shows a failure toast; nothing is
                                    // added to favorites.
                                    if (errorCode != 0) {
                                        ToastUtil.showIconToast(ResourceUtil.getString(2131829736), 2131234278);
                                        return;
                                    }
                                    MessageItem msg = IMsg$_CC.get().initMsgItem();
                                    msg.setSenderId(MK.service(IAccount.class).getLoginUserId());
                                    // The message time is whole seconds since the epoch.
                                    msg.setTime((int) (System.currentTimeMillis() / 1000L));
                                    msg.setContentType(14);
                                    WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
                                    // File details are best effort: if reading the name or size
                                    // throws, those fields keep their defaults and the favorite is
                                    // still recorded.
                                    try {
                                        fileMessage.url = StringUtil.utf8Bytes(resultFile);
                                        fileMessage.fileName = StringUtil.utf8Bytes(FileUtil.getFileName(resultFile));
                                        fileMessage.size = FileUtil.getFileSize(resultFile);
                                    } catch (Throwable th) {
                                    }
                                    fileMessage.aesKey = StringUtil.utf8Bytes(aesKey);
                                    fileMessage.fileId = StringUtil.utf8Bytes(fileId);
                                    fileMessage.md5 = StringUtil.utf8Bytes(md5);
                                    msg.setFileMessage(fileMessage);
                                    ICollectionFile$_CC.get().addSingleFavoriteItem(msg, CommonSysWebViewActivity.this, null);
                                    ToastUtil.showToastRes(2131826994, 3);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Hands the bitmap to ShareManager.shareImage and only logs its return value.
     */
    final void shareImageToWx(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Logger.d("CommonSysWebViewActivity", new Object[]{"onShareImageToWx", ShareManager.getInstance().shareImage(this, bitmap, null, null, false, null)});
    }

    /**
     * Passes the page title and URL to IMail.sendMail for every user with both a display name and
     * an email; users lacking either are skipped, and nothing is sent when none remain or the
     * array is null or empty.
     */
    private void sendMailToUsers(User[] users) {
        if (users == null || users.length <= 0) {
            return;
        }
        List<String> addresseeNames = new ArrayList<>();
        List<String> addresseeEmails = new ArrayList<>();
        for (User user : users) {
            UserInfo contactUserInfo = UserInfo.fromUser(user, null);
            if (contactUserInfo.getDisplayName(false) != null && contactUserInfo.email != null) {
                addresseeNames.add(contactUserInfo.getDisplayName(false));
                addresseeEmails.add(contactUserInfo.email);
            }
        }
        String pageTitle = getPageTitle();
        if (addresseeEmails.size() > 0 && addresseeNames.size() > 0) {
            IMail$_CC.get().sendMail(this, pageTitle, getPageUrl(), addresseeNames, addresseeEmails, null, null);
        }
    }

    /**
     * fromType 1 and 2 get a different left button and a different color on the bar and status
     * bar, with no title or more button; other sources show the intent title and, when
     * showMoreMenu is set, button 32, which opens the dropdown in onTopBarViewButtonClicked.
     */
    private void updateTopBar() {
        if (this.fromType == 2 || this.fromType == 1) {
            this.topBar.setButton(1, 2131236414, 0);
            this.topBar.setBackgroundColor(getResources().getColor(2131101760));
            this.topBar.getButton(1).setBackgroundResource(0);
            adjustSystemStatusBar(null, ResourceUtil.getColor(2131101760), true);
        } else {
            this.topBar.setButton(1, 2131236456, -1);
            this.topBar.setButton(2, -1, this.mTitle);
            if (this.showMoreMenu) {
                this.topBar.setButton(32, 2131236441, 0, false);
            }
            this.topBar.getButton(1).setBackgroundColor(ResourceUtil.getColor(2131101669));
            this.topBar.setBackgroundColor(getResources().getColor(2131101669));
            adjustSystemStatusBar(null, ResourceUtil.getColor(2131101669));
        }
        this.topBar.setOnButtonClickedListener(this);
    }

    /**
     * Fills the colleague post: content gets the WebView's current URL, or mUrl before any URL is
     * loaded, extra gets the page title or, if that is empty, the truncated description, and topic
     * gets the image URL.
     */
    private void postToColleague() {
        ColleagueNewPostActivity_Param param = new ColleagueNewPostActivity_Param();
        param.index = 1;
        String title = getPageTitle();
        String topic = this.mUrl;
        if (!StringUtil.isEmpty(this.mWebView.getUrl())) {
            topic = this.mWebView.getUrl();
        }
        String pageUrl = getImageUrl();
        String pageDesp = getPageDescription();
        param.content = topic;
        if (!StringUtil.isEmpty(title)) {
            pageDesp = title;
        }
        param.extra = pageDesp;
        param.topic = pageUrl;
        startActivity(IColleague$_CC.get().obtainIntent_ColleagueNewPostActivity(this, param));
    }

    /**
     * Returns an empty string rather than null when there is no WebView or title, so callers can
     * encode it directly.
     */
    private String getPageTitle() {
        if (this.mWebView != null) {
            return this.mWebView.getTitle() == null ? "" : this.mWebView.getTitle();
        }
        return "";
    }

    /**
     * Uses the WebView content description, else the script-reported pageDescription, cut to at
     * most 50 characters; a 120-character description yields its first 50. When both are empty,
     * the page URL is returned instead.
     */
    private String getPageDescription() {
        StringBuilder sb = new StringBuilder();
        if (!(this.mWebView == null || this.mWebView.getContentDescription() == null)) {
            sb.append(this.mWebView.getContentDescription());
        }
        if (StringUtil.isEmpty(sb.toString())) {
            sb.append(this.pageDescription);
        }
        String desc = sb.substring(0, sb.length() > 50 ? 50 : sb.length());
        if (StringUtil.isEmpty(desc)) {
            return getPageUrl();
        }
        return desc;
    }

    /**
     * Returns the WebView's current URL, which can be null before anything loads; the empty string
     * only covers a missing WebView.
     */
    private String getPageUrl() {
        if (this.mWebView != null) {
            return this.mWebView.getUrl();
        }
        return "";
    }

    /**
     * Fills title, current URL (or mUrl when none), image URL and description, each encoded with
     * getBytes in the platform default charset. An exception is logged and the partly filled
     * message is still returned.
     */
    private WwRichmessage.LinkMessage buildLinkMessage() {
        WwRichmessage.LinkMessage linkMessage = new WwRichmessage.LinkMessage();
        try {
            linkMessage.title = getPageTitle().getBytes();
            String topic = this.mUrl;
            if (!StringUtil.isEmpty(this.mWebView.getUrl())) {
                topic = this.mWebView.getUrl();
            }
            linkMessage.linkUrl = topic.getBytes();
            linkMessage.imageUrl = getImageUrl().getBytes();
            linkMessage.description = getPageDescription().getBytes();
        } catch (Exception e) {
            Logger.e("CommonSysWebViewActivity", new Object[]{"linkMsgBuilder err", e});
        }
        return linkMessage;
    }

    /**
     * Runs after every finished page: the bar is hidden, shown again only for fromType 1 or 2, and
     * the three button listeners are attached again.
     */
    private void updateBottomBar() {
        if (this.bottomBar != null) {
            this.bottomBar.setVisibility(View.GONE);
            if (this.fromType == 1) {
                this.bottomBar.setVisibility(View.VISIBLE);
            } else if (this.fromType == 2) {
                this.bottomBar.setVisibility(View.VISIBLE);
            }
            this.favoriteButton.setOnClickListener(this.mOnClickListener);
            this.confirmButton.setOnClickListener(this.mOnClickListener);
            this.closeButton.setOnClickListener(this.mOnClickListener);
        }
    }

    /**
     * Reports 1 to the caller's callback before closing; handleFinish reports -1 instead.
     */
    private void confirmAndFinish() {
        if (this.resultCallback != null) {
            this.resultCallback.onCallback(this, new Integer[]{1});
        }
        finish();
    }

    private void toggleFavoriteSelected() {
        this.favoriteSelected = !this.favoriteSelected;
        this.favoriteButton.setSelected(this.favoriteSelected);
    }

    /**
     * Maps levels 1 to 5 onto WebSettings.TextSize, with 4 and 5 both LARGEST; any other level
     * keeps the current size. The enum ordinal is stored under WEB_VIEW_FONT_CONFIG_KEY, the size
     * is applied, the page reloads and the font panel hides.
     */
    public void onFontSizeChanged(int level) {
        WebSettings settings = this.mWebView.getSettings();
        WebSettings.TextSize fontSize = settings.getTextSize();
        if (level == 1) {
            fontSize = WebSettings.TextSize.SMALLER;
        } else if (level == 2) {
            fontSize = WebSettings.TextSize.NORMAL;
        } else if (level == 3) {
            fontSize = WebSettings.TextSize.LARGER;
        } else if (level == 4) {
            fontSize = WebSettings.TextSize.LARGEST;
        } else if (level == 5) {
            fontSize = WebSettings.TextSize.LARGEST;
        }
        KeyValueStore.getInstance().getPreferences().setInt(WEB_VIEW_FONT_CONFIG_KEY, fontSize.ordinal());
        settings.setTextSize(fontSize);
        this.mWebView.reload();
        if (this.fontSizeView != null) {
            this.fontSizeView.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the text and URL from the last scan to the account module; both may be null if no scan
     * has finished.
     */
    final void onQrCodeRecognized() {
        IAccount$_CC.get().handleQrRecognized(this.qrCodeUrl, this.qrCodeText, this, null, null);
    }

    /**
     * Picker result for request 114: user items are gathered and mailed together at the end, while
     * conversation items are mailed one at a time through sendMailToConversation. When
     * checkSelfExit returns true for a conversation, the method returns at once and the users
     * gathered so far get no mail.
     */
    private void onMailContactsSelected(Intent intent) {
        if (intent != null) {
            IContactItem[] contacts = ISelectFactory$_CC.get().getSelectedResultFromIntent(intent);
            List<User> users = new ArrayList<>();
            for (IContactItem contactItem : contacts) {
                switch (contactItem.getType()) {
                    case 1:
                        users.add(contactItem.getUser());
                        break;
                    case 3:
                        if (!IMsg$_CC.get().checkSelfExit(this, contactItem.getItemId())) {
                            sendMailToConversation(contactItem.getItemId());
                            break;
                        } else {
                            return;
                        }
                }
            }
            if (!ResourceUtil.isEmpty(users)) {
                sendMailToUsers(users.toArray(new User[users.size()]));
            }
        }
    }

    /**
     * Picker result for request 102. Without a mail, the related message is looked up by
     * conversation, remote, local and sub id; for fromType 3 a missing message is rebuilt from the
     * selected collection entity, and failing that the selected collection image or a plain
     * forward is used. With a mail, only the first contact gets the attachment file from the mail
     * service's save path. A toast confirms when the forward reports success.
     */
    private void forwardToSelected(Intent intent) {
        if (intent != null) {
            IContactItem[] contacts = ISelectFactory$_CC.get().getSelectedResultFromIntent(intent);
            if (contacts != null) {
                boolean hasForward = false;
                if (this.mail == null) {
                    MessageItem message = IMsg$_CC.get().getMessageItem(this.relatedConvId, this.relatedRemoteMessageId, this.relatedMessageId, this.relatedMessageSubId);
                    if (message == null && this.fromType == 3) {
                        SS.e(78502182, TYPE_FAVORITE, 1);
                        CollectionEntity collectionEntity = ICollectionFile$_CC.get().getSelectedMessageEntity();
                        if (collectionEntity != null) {
                            message = collectionEntity.toMessageItem();
                        }
                    }
                    if (message != null) {
                        hasForward = IMsg$_CC.get().forwardMessageSingle(this, intent, message, false, -1);
                    } else if (message == null) {
                        MessageItem item = ICollectionFile$_CC.get().getSelectedImageItem();
                        if (item != null) {
                            hasForward = IMsg$_CC.get().forwardMessageSingle(this, intent, item, false, -1);
                        } else {
                            hasForward = IMsg$_CC.get().forwardMessage(this, intent, null, false, -1);
                        }
                    }
                } else if ((contacts == null || contacts.length <= 0) ? false : true) {
                    hasForward = IMsg$_CC.get().sendFileMessage(this, contacts[0].getItemId(), Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailAttachmentSavePath(this.mail.getInfo().attachList[this.mailAttachmentIndex]), false, null);
                }
                if (hasForward) {
                    ToastUtil.showToastRes(2131828134, 1);
                }
            }
        }
    }

    /**
     * Picker result for request 113: builds a link message (content type 13) from the current page
     * and sends it to each selected conversation separately and to all selected users together,
     * with extra info parsed from the picker intent. A conversation for which checkSelfExit
     * returns true ends the method, so later items and the users are skipped.
     */
    private void forwardLinkMessage(Intent intent) {
        if (intent != null) {
            WwRichmessage.LinkMessage messageBody = buildLinkMessage();
            IContactItem[] contacts = ISelectFactory$_CC.get().getSelectedResultFromIntent(intent);
            MessageItem message = IMsg$_CC.get().initMsgItem();
            message.setContentType(13);
            message.setLinkMessage(messageBody);
            List<User> users = new ArrayList<>();
            if (this.fromType == 3) {
                SS.e(78502182, TYPE_FAVORITE, 1);
            }
            SendExtraInfo extraInfo = new SendExtraInfo(IMsg$_CC.get().parseRichMessage(intent));
            for (IContactItem contactItem : contacts) {
                switch (contactItem.getType()) {
                    case 1:
                        users.add(contactItem.getUser());
                        break;
                    case 3:
                        if (!IMsg$_CC.get().checkSelfExit(this, contactItem.getItemId())) {
                            IMsg$_CC.get().forwardMessage(this, contactItem.getItemId(), message, -1L, extraInfo, null);
                            ToastUtil.showToastRes(2131828134, 1);
                            break;
                        } else {
                            return;
                        }
                }
            }
            if (!ResourceUtil.isEmpty(users)) {
                IMsg$_CC.get().forwardMessage(this, users.toArray(new User[users.size()]), message, extraInfo, null);
                ToastUtil.showToastRes(2131828134, 1);
            }
        }
    }

    /**
     * Loads http, https and file URLs in this WebView through loadUrl and hands every other scheme
     * to the system with ACTION_VIEW; a null URL or one without a scheme is ignored.
     */
    private void openUrlWithScheme(WebView view, String url) {
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() != null) {
                if (Arrays.asList(allowedSchemes).contains(uri.getScheme().toLowerCase())) {
                    Logger.d("CommonSysWebViewActivity", new Object[]{"load :", url});
                    loadUrl(view, url);
                    return;
                }
                // Other schemes are handed to the system
                Logger.d("CommonSysWebViewActivity", new Object[]{"load safety:", url});
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                ResourceUtil.startActivitySafely(intent);
            }
        }
    }

    /**
     * Builds the menu on first use and refreshes its items before each show.
     */
    private void showDropdownMenu(View view) {
        initDropdownMenuOnce();
        this.mDropdownMenu.show(view);
    }

    /**
     * Last step of every load: the URL is normalized by UrlNormalizer before the WebView loads it;
     * the log shows the URL as passed in, not the normalized one.
     */
    private void loadTransformedUrl(WebView view, String url) {
        String transUrl = UrlNormalizer.normalize(url);
        Logger.verbose("CommonSysWebViewActivity", new Object[]{"doLoadUrl transUrl", url});
        view.loadUrl(transUrl);
    }

    private void checkAndRedirectUrl(final WebView view, final String url) {
        if (TextUtils.equals(url, this.mUrl)) {
            switch (this.authType) {
                case 1:
                    DocDriveAuthHelper.authorizeUrl(url, IAccount$_CC.get().getLoginUserId(), new DocDriveAuthHelper.UrlAuthCallback() {
                        public void onUrlAuthed(String authedUrl, WwLoginKeys.LoginKeys loginKeys) {
                            Logger.verbose("CommonSysWebViewActivity", new Object[]{"checkAndRedirectUrl", "AUTH_TYPE_ST", authedUrl});
                            if (authedUrl != null) {
                                CommonSysWebViewActivity.this.loadTransformedUrl(view, authedUrl);
                            }
                        }
                    });
                    return;
                case 2:
                    if (url != null) {
                        loadTransformedUrl(view, url);
                        return;
                    }
                    return;
                default:
                    Logger.verbose("CommonSysWebViewActivity", new Object[]{"checkAndRedirectUrl", "default", url});
                    if (UrlUtil.needsAuth(url)) {
                        DocDriveAuthHelper.authorizeUrl(url, IAccount$_CC.get().getLoginUserId(), new DocDriveAuthHelper.UrlAuthCallback() {
                            public void onUrlAuthed(String authedUrl, WwLoginKeys.LoginKeys loginKeys) {
                                Logger.verbose("CommonSysWebViewActivity", new Object[]{"checkAndRedirectUrl", "AUTH_TYPE_ST", authedUrl});
                                if (authedUrl != null) {
                                    CommonSysWebViewActivity.this.loadTransformedUrl(view, authedUrl);
                                }
                            }
                        });
                        return;
                    } else if (url != null) {
                        loadTransformedUrl(view, url);
                        return;
                    } else {
                        return;
                    }
            }
        } else if (this.authType == 2) {
            if (url != null) {
                loadTransformedUrl(view, url);
            }
        } else if (UrlUtil.needsAuth(url)) {
            DocDriveAuthHelper.authorizeUrl(url, IAccount$_CC.get().getLoginUserId(), new DocDriveAuthHelper.UrlAuthCallback() {
                public void onUrlAuthed(String authedUrl, WwLoginKeys.LoginKeys loginKeys) {
                    Logger.verbose("CommonSysWebViewActivity", new Object[]{"checkAndRedirectUrl", "AUTH_TYPE_ST", authedUrl});
                    if (authedUrl != null) {
                        CommonSysWebViewActivity.this.loadTransformedUrl(view, authedUrl);
                    }
                }
            });
        } else {
            Logger.verbose("CommonSysWebViewActivity", new Object[]{"checkAndRedirectUrl", url});
            // Any URL that is not mUrl and lacks these prefixes is not loaded; the injected
            // javascript: scripts normally reach the WebView through this branch.
            if ((url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) && url != null) {
                loadTransformedUrl(view, url);
            }
        }
    }

    /**
     * Mails every cached member of the conversation other than the current user, compared by vid,
     * who has a non-empty name and email; members missing from the cache are skipped, and nothing
     * is sent when no address remains.
     */
    private void sendMailToConversation(long convId) {
        List<String> addresseeNames = new ArrayList<>();
        List<String> addresseeEmails = new ArrayList<>();
        ConversationItem item = IConversation$_CC.get().getConversationItem(convId);
        if (item != null) {
            WwConversation.ConvMember[] convMembers = item.getConversation().getMembers();
            item.setMembers(item.getConversation(), convMembers);
            if (convMembers != null) {
                for (WwConversation.ConvMember convUser : convMembers) {
                    TempConversation tmpConv = IConversation$_CC.get().getUserAbstractFromCache(convUser.userRemoteId);
                    if (tmpConv != null && tmpConv.getUserId() != MK.service(IAccount.class).getVid()) {
                        UserInfo contactUserInfo = UserInfo.fromUser(tmpConv.getUser(), null);
                        if (!(StringUtil.isEmpty(contactUserInfo.getDisplayName(false)) || StringUtil.isEmpty(contactUserInfo.email))) {
                            addresseeNames.add(contactUserInfo.getDisplayName(false));
                            addresseeEmails.add(contactUserInfo.email);
                        }
                    }
                }
            }
        }
        String pageTitle = getPageTitle();
        if (addresseeEmails.size() > 0 && addresseeNames.size() > 0) {
            IMail$_CC.get().sendMail(this, pageTitle, getPageUrl(), addresseeNames, addresseeEmails, null, null);
        }
    }

    /**
     * Never null, so callers can encode it directly.
     */
    private String getImageUrl() {
        String topic = this.imageContentUrl;
        return topic == null ? "" : topic;
    }

    /**
     * Back closes the page when there is no history or the current URL still contains mUrl, so a
     * page whose URL holds the initial URL as a substring counts as the start page; otherwise it
     * goes back one page. The key is always reported as handled.
     */
    private boolean handleBack() {
        if (!this.mWebView.canGoBack() || this.mWebView.getUrl().contains(this.mUrl)) {
            handleFinish();
            return true;
        }
        this.mWebView.goBack();
        return true;
    }

    /**
     * Reports -1 to the caller's callback before closing.
     */
    private void handleFinish() {
        if (this.resultCallback != null) {
            this.resultCallback.onCallback(this, new Integer[]{-1});
        }
        finish();
    }

    /**
     * Creates the menu once, offset 12 dp further for app pages, with a listener that maps item
     * ids to actions: 1 forward, 2 share, 3 open in browser, 4 mail, 5 favorite, 6 copy link, 7
     * font size, 8 refresh, 9 share with shareToFriends true, 10 post to colleagues. Non-app pages
     * handle only ids 1 and 5.
     */
    private void initDropdownMenuOnce() {
        if (this.mDropdownMenu == null) {
            if (ResourceUtil.isAppPage(this.mUrl)) {
                this.mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131167086) + ResourceUtil.dpToPx(12.0f));
                this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
                        Logger.verbose("CommonSysWebViewActivity", new Object[]{"onItemClick", postion});
                        switch ((int) id) {
                            case 1:
                                CommonSysWebViewActivity.this.onForwardMsg();
                                return;
                            case 2:
                                CommonSysWebViewActivity.this.shareWebPage(false);
                                return;
                            case 3:
                                CommonSysWebViewActivity.this.openInBrowser();
                                return;
                            case 4:
                                CommonSysWebViewActivity.this.openContactSelect();
                                return;
                            case 5:
                                CommonSysWebViewActivity.this.addToFavorites();
                                return;
                            case 6:
                                CommonSysWebViewActivity.this.copyLinkToClipboard();
                                return;
                            case 7:
                                CommonSysWebViewActivity.this.showFontSizeMenu();
                                return;
                            case 8:
                                CommonSysWebViewActivity.this.onRefresh();
                                return;
                            case 9:
                                CommonSysWebViewActivity.this.shareWebPage(true);
                                return;
                            case 10:
                                CommonSysWebViewActivity.this.postToColleague();
                                return;
                            default:
                                return;
                        }
                    }
                });
            } else {
                this.mDropdownMenu = new DropdownMenu(this, getResources().getDimensionPixelSize(2131167086));
                this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
                        Logger.verbose("CommonSysWebViewActivity", new Object[]{"onItemClick", postion});
                        switch ((int) id) {
                            case 1:
                                CommonSysWebViewActivity.this.onForwardMsg();
                                return;
                            case 5:
                                CommonSysWebViewActivity.this.addToFavorites();
                                return;
                            default:
                                return;
                        }
                    }
                });
            }
        }
        // Rebuilt on every call so that favorite availability and its label follow the current
        // state.
        List<DropdownMenuItem> dataModel = new ArrayList<>();
        if (ResourceUtil.isAppPage(this.mUrl)) {
            dataModel.add(new DropdownMenuItem(2131232242, ResourceUtil.getString(2131833852), 1));
            // The colleague post entry is added only when IOpenApi reports app 10034 available.
            if (IOpenApi$_CC.get().isAppAvailable(10034L)) {
                dataModel.add(new DropdownMenuItem(2131232206, ResourceUtil.getString(2131833848), 10));
            }
            if (this.canFavorite) {
                dataModel.add(new DropdownMenuItem(2131232235, ResourceUtil.getString(2131833851), 5));
            }
            dataModel.add(new DropdownMenuItem(2131232308, ResourceUtil.getString(2131833864), 2));
            dataModel.add(new DropdownMenuItem(2131232311, ResourceUtil.getString(2131833863), 9));
            dataModel.add(new DropdownMenuItem(2131232210, ResourceUtil.getString(2131833857), 3));
            dataModel.add(new DropdownMenuItem(2131232255, ResourceUtil.getString(2131833860), 4));
            dataModel.add(new DropdownMenuItem(2131232223, ResourceUtil.getString(2131833850), 6));
            dataModel.add(new DropdownMenuItem(2131232267, ResourceUtil.getString(2131833853), 7));
            dataModel.add(new DropdownMenuItem(2131232285, ResourceUtil.getString(2131833859), 8));
        } else {
            dataModel.add(new DropdownMenuItem(2131232242, ResourceUtil.getString(2131833852), 1));
            if (this.canFavorite) {
                // For fromType 3 an already favorited message gets the alternate label, and
                // choosing it cancels the favorite in addToFavorites.
                boolean isFavorite = ICollectionFile$_CC.get().checkSelectMessageFavoriteState(this.relatedMessageId);
                String collect = ResourceUtil.getString(2131833851);
                if (this.fromType == 3 && isFavorite) {
                    collect = ResourceUtil.getString(2131833849);
                }
                dataModel.add(new DropdownMenuItem(2131232235, collect, 5));
            }
        }
        this.mDropdownMenu.setData(dataModel);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        this.mUrl = getIntent().getStringExtra(WEB_EXTRA_TAG);
        this.mTitle = getIntent().getStringExtra(WEB_EXTRA_TITLE);
        this.fromCalendar = getIntent().getBooleanExtra(WEB_EXTRA_FROM_CALENDAR, false);
        this.imageContentUrl = getIntent().getStringExtra(WEB_EXTRA_IMAGE_CONTENT_URL);
        this.relatedMessageId = getIntent().getLongExtra(WEB_EXTRA_LIKE_MSG_ID, 0L);
        // The sub id may arrive as an int or a long; the long is read only if the int read throws,
        // and a second failure leaves the default 0.
        try {
            this.relatedMessageSubId = getIntent().getIntExtra(WEB_EXTRA_LIKE_MSG_SUBID, 0);
        } catch (Exception err) {
            try {
                this.relatedMessageSubId = (int) getIntent().getLongExtra(WEB_EXTRA_LIKE_MSG_SUBID, 0L);
            } catch (Exception exp) {
            }
        }
        this.relatedConvId = getIntent().getLongExtra(WEB_EXTRA_WEB_LIKE_CONV_ID, 0L);
        this.canFavorite = getIntent().getBooleanExtra(WEB_EXTRA_IS_CAN_FAV, true);
        this.hasMoreOp = getIntent().getBooleanExtra(WEB_EXTRA_HAS_MORE_OP, true);
        this.fromType = getIntent().getIntExtra(WEB_EXTRA_FROM_TYPE, -1);
        this.authType = getIntent().getIntExtra(WEB_EXTRA_AUTH_TYPE, 0);
        ILaunch$_CC.get().setRelativeMessageID(this, this.relatedMessageId, this.relatedMessageSubId);
        formatUrl(this.mUrl);
        // The more menu appears only when allowed and there is something to act on: an app page, a
        // related message or fromType 3.
        if (this.hasMoreOp && (ResourceUtil.isAppPage(this.mUrl) || this.relatedMessageId > 0 || this.fromType == 3)) {
            this.showMoreMenu = true;
        }
        this.relatedRemoteMessageId = getIntent().getLongExtra(WEB_EXTRA_REMOTE_MSG_ID, 0L);
        this.mail = (Mail) getIntent().getParcelableExtra(WEB_EXTRA_WEB_MAIL);
        this.mailAttachmentIndex = getIntent().getIntExtra(WEB_EXTRA_WEB_MAIL_ATTACH_INDEX, -1);
        this.mailAttachmentPath = getIntent().getStringExtra(WEB_EXTRA_WEB_MAIL_PATH);
        if (!(this.mail == null || this.mail.getInfo() == null)) {
            // The index must fall inside attachList; the attachment's saved file is then copied to
            // the file cache and shown, with the more menu and favoriting forced on.
            if (this.mail.getInfo().attachList != null && this.mailAttachmentIndex >= 0 && this.mailAttachmentIndex < this.mail.getInfo().attachList.length) {
                this.showMoreMenu = true;
                this.canFavorite = true;
                this.mUrl = IFileDownload$_CC.get().copyFileToFileCache(Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailAttachmentSavePath(this.mail.getInfo().attachList[this.mailAttachmentIndex]));
                formatUrl(this.mUrl);
            } else if (!StringUtil.isEmpty(this.mailAttachmentPath)) {
                this.mUrl = IFileDownload$_CC.get().copyFileToFileCache(this.mailAttachmentPath);
                formatUrl(this.mUrl);
            }
        }
        this.cookieString = getIntent().getStringExtra(WEB_EXTRA_COOKIE);
        // The callback is looked up under the fixed key extra_key_callback_activity; when it
        // yields null, confirm and close just finish.
        this.resultCallback = PendingMethod.getCallbackFromIntent(getIntent(), "extra_key_callback_activity");
        // The long-press image menu depends on this registration, which needs mWebView to be bound
        // already.
        if (this.mWebView != null) {
            this.mWebView.setOnLongClickListener(this);
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly and null returned; bindView then looks the views up in it.
        setContentView(2131493875);
        return null;
    }

    @Override
    public void initView() {
        updateTopBar();
        // In authType 2 the proxy is applied when the enable_gmail_proxy option is "true" or "1",
        // all stored cookies are removed, and a fixed user-agent string replaces the default.
        if (this.authType == 2) {
            String enableGmailProxy = ISetting$_CC.get().getConfigOption("enable_gmail_proxy");
            boolean enableProxy = false;
            if (StringUtil.equals(enableGmailProxy, "true") || StringUtil.equals(enableGmailProxy, "1")) {
                enableProxy = true;
            }
            if (enableProxy) {
                ProxyHelper.applyProxy(this, this.proxyConfig.host, this.proxyConfig.port);
            }
            CookieSyncManager.createInstance(ResourceUtil.appContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            // flush exists from API 21; CookieSyncManager.sync also covers older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            }
            CookieSyncManager.getInstance().sync();
            this.mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19");
        }
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.mWebView.getSettings().setAllowFileAccess(true);
        // File access is allowed for local file URLs, but scripts in file URLs may not read other
        // files or other origins.
        this.mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        this.mWebView.getSettings().setSupportZoom(true);
        this.mWebView.getSettings().setBuiltInZoomControls(true);
        this.mWebView.getSettings().setUseWideViewPort(true);
        this.mWebView.getSettings().setSupportMultipleWindows(true);
        this.mWebView.getSettings().setLoadWithOverviewMode(true);
        this.mWebView.getSettings().setAppCacheEnabled(true);
        this.mWebView.getSettings().setDomStorageEnabled(true);
        this.mWebView.getSettings().setDatabaseEnabled(true);
        this.mWebView.getSettings().setGeolocationEnabled(true);
        // 8388608 bytes is 8 MiB.
        this.mWebView.getSettings().setAppCacheMaxSize(8388608L);
        String absolutePath = getApplicationContext().getCacheDir().getAbsolutePath();
        this.mWebView.getSettings().setAppCachePath(absolutePath);
        this.mWebView.getSettings().setSupportMultipleWindows(false);
        this.mWebView.setDownloadListener(this);
        this.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, final String message, String defaultValue, JsPromptResult result) {
                // Results of the injected page scripts arrive as prompt messages
                if (message.startsWith("parsecontenticon:")) {
                    // The prefix is stripped, leaving only the reported URL. Field updates are
                    // posted to mHandler, and faviconBitmap is replaced only when the image load
                    // returns a drawable.
                    final String iconUrl = message.substring("parsecontenticon:".length());
                    Logger.d("CommonSysWebViewActivity", new Object[]{"onJsPrompt parsecontenticon", iconUrl});
                    CommonSysWebViewActivity.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CommonSysWebViewActivity.this.imageContentUrl = iconUrl;
                            ImageLoader2.getInstance().loadImageAsync(CommonSysWebViewActivity.this.imageContentUrl, null, new ImageLoadCallback() {
                                @Override
                                public void onCallBack(Object t, int result, BitmapDrawable bitmap) {
                                    Logger.d("CommonSysWebViewActivity", new Object[]{"onJsPrompt drawable null:", CommonSysWebViewActivity.this.imageContentUrl, bitmap == null});
                                    if (bitmap != null) {
                                        CommonSysWebViewActivity.this.faviconBitmap = bitmap.getBitmap();
                                    }
                                }
                            });
                        }
                    });
                    // Cancelling the result and returning true suppresses the prompt dialog and
                    // gives the script a null answer.
                    result.cancel();
                    return true;
                } else if (message.startsWith("parsecontentdesp:")) {
                    final String description = message.substring("parsecontentdesp:".length());
                    Logger.d("CommonSysWebViewActivity", new Object[]{"onJsPrompt parsecontentdesp", description});
                    CommonSysWebViewActivity.this.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CommonSysWebViewActivity.this.pageDescription = description;
                        }
                    });
                    result.cancel();
                    return true;
                } else {
                    // Prompts without either prefix get the default handling.
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once progress reaches 100 and shown with the value below that.
                if (newProgress >= 100) {
                    CommonSysWebViewActivity.this.mProgressBar.setVisibility(View.GONE);
                } else {
                    CommonSysWebViewActivity.this.mProgressBar.setVisibility(View.VISIBLE);
                    CommonSysWebViewActivity.this.mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
                if (icon != null) {
                    CommonSysWebViewActivity.this.faviconBitmap = icon;
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.d("CommonSysWebViewActivity", new Object[]{"onReceivedTitle urlTile: ", title, " mTitle: ", CommonSysWebViewActivity.this.mTitle});
                // Outside authType 2, or with an empty title, the page title fills the top bar
                // only when no title came from the intent. In authType 2, a title such as "Success
                // code=abc" yields the code "abc" after the WebView steps back off that page, and
                // a title containing "access_denied" closes the activity.
                if (CommonSysWebViewActivity.this.authType != 2 || TextUtils.isEmpty(title)) {
                    if (TextUtils.isEmpty(CommonSysWebViewActivity.this.mTitle) && CommonSysWebViewActivity.this.topBar != null) {
                        CommonSysWebViewActivity.this.topBar.setButton(2, -1, title);
                    }
                } else if (title.startsWith("Success code=")) {
                    CommonSysWebViewActivity.this.mWebView.goBack();
                    Intent intent = new Intent();
                    intent.putExtra("code", title.substring("Success code=".length()));
                    CommonSysWebViewActivity.this.handleGmailAuthCode(intent);
                } else if (title.contains("access_denied")) {
                    CommonSysWebViewActivity.this.finish();
                }
            }
        });
        // Cache and history are cleared before the first load, so back navigation starts at the
        // initial page.
        this.mWebView.clearCache(true);
        this.mWebView.clearHistory();
        this.mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                Logger.d("CommonSysWebViewActivity", new Object[]{"onPageFinished ", url});
                super.onPageFinished(view, url);
                // The bottom bar is refreshed on every finished page, and the metadata scripts are
                // injected one second later.
                CommonSysWebViewActivity.this.updateBottomBar();
                ThreadUtil.runDelayed(new Runnable() {
                    public void run() {
                        CommonSysWebViewActivity.this.onPageFinishedInjectScripts(view, url);
                    }
                }, 1000L);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.info("CommonSysWebViewActivity", new Object[]{"onPageStarted url is: ", url});
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // In authType 2, one automatic reload follows the first error; later errors are
                // not retried.
                if (CommonSysWebViewActivity.this.mRetryCount < 1 && CommonSysWebViewActivity.this.authType == 2) {
                    CommonSysWebViewActivity.this.mRetryCount++;
                    CommonSysWebViewActivity.this.onRefresh();
                    Logger.info("CommonSysWebViewActivity", new Object[]{"onReceivedError ERR_TUNNEL_CONNECTION_FAILED? mAuthType == AuthType.AUTH_TYPE_GM, try refresh"});
                }
                Logger.d("CommonSysWebViewActivity", new Object[]{"onReceivedError ", failingUrl});
                if (CommonSysWebViewActivity.isFileUrl(failingUrl)) {
                    view.loadDataWithBaseURL(null, FileUtil.readFileAsString(failingUrl.substring(failingUrl.indexOf("file://") + "file://".length(), failingUrl.length())), "text/html", "UTF-8", null);
                }
            }

            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                Logger.d("CommonSysWebViewActivity", new Object[]{"onReceivedHttpAuthRequest ", host, realm});
                // Proxy credentials are given only when the asking host equals the configured
                // proxy host; other hosts get default handling.
                if (CommonSysWebViewActivity.this.proxyConfig != null && TextUtils.equals(host, CommonSysWebViewActivity.this.proxyConfig.host)) {
                    handler.proceed(CommonSysWebViewActivity.this.proxyConfig.user, CommonSysWebViewActivity.this.proxyConfig.passwd);
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                try {
                    String realUrl = view.getUrl();
                    // The failing URL is taken from the error text, or else from a nested SslError field
                    try {
                        String errorInfo = error.toString();
                        if (errorInfo.indexOf("on URL:") != -1) {
                            // The URL starts one character after "on URL:", skipping the space,
                            // and is kept only if it starts with http and contains no space.
                            String urlInError = errorInfo.substring(errorInfo.indexOf("on URL:") + "on URL:".length() + 1);
                            if (urlInError.startsWith("http") && urlInError.indexOf(" ") == -1) {
                                realUrl = urlInError;
                            }
                        } else {
                            Field[] fields = error.getClass().getDeclaredFields();
                            for (Field field : fields) {
                                if (field.getType().getName().equals("android.net.http.SslError")) {
                                    field.setAccessible(true);
                                    realUrl = ((SslError) field.get(error)).getUrl();
                                    break;
                                }
                            }
                        }
                    } catch (Throwable err) {
                        Logger.info("CommonSysWebViewActivity", new Object[]{"onReceivedSslError exception", realUrl, err});
                    }
                    Logger.d("CommonSysWebViewActivity", new Object[]{"onReceivedSslError SslErrorHandler: ", handler, " SslError: ", error, realUrl});
                } catch (Throwable err) {
                    Logger.info("CommonSysWebViewActivity", new Object[]{err.toString()});
                }
                // The recovered URL is only logged; the error then gets the default handling,
                // which cancels the load.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // In authType 2 the WebView follows links itself. Otherwise
                // ILaunch.handleUrlAction may take the URL; if not, openUrlWithScheme decides.
                // Returning true means the WebView never navigates on its own, so every link goes
                // through loadUrl and its authorization checks.
                if (CommonSysWebViewActivity.this.authType == 2) {
                    Logger.info("CommonSysWebViewActivity", new Object[]{"shouldOverrideUrlLoading mAuthType is: ", CommonSysWebViewActivity.this.authType});
                    return super.shouldOverrideUrlLoading(view, url);
                }
                boolean isFilePreview = ILaunch$_CC.get().handleUrlAction(CommonSysWebViewActivity.this, url);
                Logger.d("CommonSysWebViewActivity", new Object[]{"shouldOverrideUrlLoading url: ", url, "handleFilePreview ret: ", isFilePreview});
                if (!isFilePreview) {
                    CommonSysWebViewActivity.this.openUrlWithScheme(view, url);
                }
                return true;
            }
        });
        this.mWebView.setDownloadListener(new DownloadListener() {
            // Downloads started in the page are handed to another app through ACTION_VIEW on the
            // download URL.
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Logger.d("CommonSysWebViewActivity", new Object[]{"onDownloadStart ", url});
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                ResourceUtil.startActivitySafely(intent);
            }
        });
        this.mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the page hides the font panel; returning false lets the WebView
                // still process the touch.
                if (CommonSysWebViewActivity.this.fontSizeView != null) {
                    CommonSysWebViewActivity.this.fontSizeView.setVisibility(View.GONE);
                }
                return false;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        // The panel starts at the app-wide level from FontSizeManager, the same store that
        // onFontLevelChanged writes.
        this.fontSizeView.setSelectedItem(FontSizeManager.getInstance().getFontLevel());
        // The cookie is set before loading so that the first request for mUrl can carry it.
        if (!StringUtil.isEmpty(this.cookieString)) {
            DocDriveAuthHelper.setCookie(this.mUrl, this.cookieString);
        }
        // The initial load takes the same path as links, so authType and needsAuth apply to mUrl
        // too.
        loadUrl(this.mWebView, this.mUrl);
    }

    @Override
    public boolean isLoginActivity() {
        // True only when mUrl exactly equals one of four fixed page URLs; an empty or any other
        // URL gives false.
        if (StringUtil.isEmpty(this.mUrl) || (!this.mUrl.equals("https://work.example/eula?mobile=true") && !this.mUrl.equals("https://work.example/privacy?mobile=true") && !this.mUrl.equals("https://support.example/touch/faq/160708nABv2q160708YFVv22.html?platform=15") && !this.mUrl.equals("https://work.example/help?person_id=0&doc_id=13129"))) {
            return false;
        }
        return true;
    }

    @Override
    public boolean needCheckProfileSoc() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (data != null && !TextUtils.isEmpty(this.mPath)) {
                    IContactItem[] contacts = ISelectFactory$_CC.get().getSelectedResultFromIntent(data);
                    List<User> users = new ArrayList<>();
                    final SendExtraInfo extraInfo = new SendExtraInfo(IMsg$_CC.get().parseRichMessage(data));
                    // Each selected conversation gets the image and then the picker's extra text;
                    // the selected users get one new conversation, and both are sent there once
                    // creation succeeds.
                    for (IContactItem contactItem : contacts) {
                        switch (contactItem.getType()) {
                            case 1:
                                users.add(contactItem.getUser());
                                break;
                            case 3:
                                IMsg$_CC.get().sendImageMessage(this, contactItem.getItemId(), this.mPath, null);
                                IMsg$_CC.get().sendTextualMessage(null, contactItem.getItemId(), extraInfo.getRichMessage(), extraInfo, null);
                                break;
                        }
                    }
                    if (!ResourceUtil.isEmpty(users)) {
                        IConversation$_CC.get().createConversation(users.toArray(new User[users.size()]), new ICommonConversationOperateCallback() {
                            public void onResult(int code, Conversation tmpConversation, String tipInfo) {
                                Logger.info("CommonSysWebViewActivity", new Object[]{"users create conv erro:", code, tipInfo});
                                // Codes 0 and 6 both count as success; any other code goes to
                                // checkConversationErrorCode.
                                if (!(code == 0 || code == 6)) {
                                    IConversation$_CC.get().checkConversationErrorCode(CommonSysWebViewActivity.this, code, tipInfo, new Object[]{true});
                                } else if (tmpConversation != null) {
                                    IMsg$_CC.get().sendImageMessage(CommonSysWebViewActivity.this, IConversation$_CC.get().getConvsationId(tmpConversation), CommonSysWebViewActivity.this.mPath, null);
                                    IMsg$_CC.get().sendTextualMessage(null, IConversation$_CC.get().getConvsationId(tmpConversation), extraInfo.getRichMessage(), extraInfo, null);
                                    ToastUtil.showToastRes(2131828134, 1);
                                }
                            }
                        });
                        return;
                    }
                    return;
                }
                return;
            case 102:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    forwardToSelected(data);
                    return;
                }
                return;
            case 113:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    forwardLinkMessage(data);
                    return;
                }
                return;
            case 114:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    onMailContactsSelected(data);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mUrl is read before super.onCreate so that isLoginActivity and other readers of mUrl
        // already see the intent URL if the base class calls them during creation.
        this.mUrl = getIntent().getStringExtra(WEB_EXTRA_TAG);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class tears down.
        if (this.mWebView != null) {
            this.mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger.d("CommonSysWebViewActivity", new Object[]{"onDownloadStart", url, "contentDisposition", contentDisposition, " mimeType ", mimetype, " contentLength: ", contentLength, " userAgent: ", userAgent});
        ILaunch$_CC.get().startFilePreview(this, FileNameHelper.guessFileName(url, contentDisposition, mimetype), url, contentLength, url, this.mWebView == null ? null : this.mWebView.getUrl());
    }

    protected void onForwardMsg() {
        // App pages are forwarded as links (request 113); pages with a related message or a mail
        // forward that message or attachment (request 102); anything else opens no picker.
        if (ResourceUtil.isAppPage(this.mUrl)) {
            ISelectFactory$_CC.get().openSelectForMsgForward(this, 113, 0L, ICollectionFile$_CC.get().get_COLLECTION_FORWARD_FLAG(), null);
        } else if (this.relatedMessageId > 0 || this.mail != null) {
            ISelectFactory$_CC.get().openSelectForMsgForward(this, 102, this.relatedConvId, this.relatedMessageId, String.valueOf(this.relatedMessageSubId));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; repeats and other keys get the default
        // handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        return handleBack();
    }

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof WebView) {
            WebView.HitTestResult result = null;
            try {
                result = ((WebView) v).getHitTestResult();
            } catch (Throwable th) {
            }
            try {
                if (result != null) {
                    // Only hit types 5 and 8, an image and an image inside a link, lead to the
                    // image menu.
                    if (result.getType() == 5 || result.getType() == 8) {
                        String imgUrl = "";
                        if (result.getType() == 8 || result.getType() == 5) {
                            imgUrl = result.getExtra();
                        }
                        if (imgUrl != null) {
                            // The image can come back at once as a returned drawable, later
                            // through the callback, or both; each path shows the menu, and the
                            // callback skips it once the activity is finishing.
                            BitmapDrawable bitmap = ImageLoader2.getInstance().loadImage(imgUrl, 3, null, new ImageLoadCallback() {
                                @Override
                                public void onCallBack(Object t, int loadResult, BitmapDrawable bitmap) {
                                    if (bitmap != null && !CommonSysWebViewActivity.this.isFinishing()) {
                                        CommonSysWebViewActivity.this.showImageActionMenu(bitmap.getBitmap());
                                    }
                                }
                            });
                            if (bitmap != null) {
                                showImageActionMenu(bitmap.getBitmap());
                            }
                        }
                        Logger.d("CommonSysWebViewActivity", new Object[]{"android.webkit.WebView|onLongClick image", imgUrl});
                    }
                }
            } catch (Exception err) {
                Logger.e("CommonSysWebViewActivity", new Object[]{"android.webkit.WebView|onLongClick : %s", err.getMessage()});
            }
        }
        // Returning false leaves the long press to the WebView's own handling.
        return false;
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Button 1 closes with result -1; button 32 is the more button added by updateTopBar.
        switch (buttonId) {
            case 1:
                handleFinish();
                return;
            case 32:
                showDropdownMenu(v);
                return;
            default:
                return;
        }
    }

    /**
     * Every load passes through here: file URLs get UTF-8 as default text encoding, then
     * checkAndRedirectUrl decides how to load. Any exception is logged and the load dropped, and a
     * null WebView does nothing.
     */
    private void loadUrl(WebView webView, String url) {
        Logger.d("CommonSysWebViewActivity", new Object[]{"loadUrl", url});
        if (webView != null) {
            try {
                if (isFileUrl(url)) {
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                }
                checkAndRedirectUrl(webView, url);
            } catch (Throwable e) {
                Logger.info("CommonSysWebViewActivity", new Object[]{"loadUrl url: ", url, e});
            }
        }
    }

    private void formatUrl(String url) {
        Logger.d("CommonSysWebViewActivity", new Object[]{"formatUrl", url});
        if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
            this.mUrl = "file://" + url;
            this.mTitle = FileUtil.getFileName(StringUtil.toPathString(this.mUrl).toString());
        }
    }

    /**
     * App pages are saved as a link message (content type 13). With a related message, fromType 3
     * and an existing favorite, the favorite is cancelled by its local id and the page closes;
     * otherwise the message is added when a conversation id is known. Mail attachments are
     * collected through IMail.
     */
    protected void addToFavorites() {
        if (ResourceUtil.isAppPage(this.mUrl)) {
            MessageItem msg = IMsg$_CC.get().initMsgItem();
            msg.setSenderId(MK.service(IAccount.class).getLoginUserId());
            msg.setTime((int) (System.currentTimeMillis() / 1000L));
            msg.setContentType(13);
            msg.setLinkMessage(buildLinkMessage());
            ICollectionFile$_CC.get().addSingleFavoriteItem(msg, this, null);
        } else if (this.relatedMessageId > 0) {
            boolean isFavorite = ICollectionFile$_CC.get().checkSelectMessageFavoriteState(this.relatedMessageId);
            boolean isFavoriteType = this.fromType == 3;
            CollectionEntity collectionEntity = ICollectionFile$_CC.get().getSelectedMessageEntity();
            if (isFavorite && collectionEntity != null && isFavoriteType) {
                ICollectionFile$_CC.get().cancelFavoriteByLocalId((int) collectionEntity.getLocalId());
                finish();
            } else if (this.relatedConvId > 0) {
                ICollectionFile$_CC.get().addSingleFavoriteItem(this.relatedConvId, this.relatedMessageId, this.relatedMessageSubId, this);
            }
        } else if (this.mail != null) {
            IMail$_CC.get().collectMailAttach(this, this.mail, this.mailAttachmentIndex);
        }
    }

    /**
     * Errors from dismiss are ignored and the reference is always cleared, so the next showLoading
     * creates a new dialog.
     */
    public void dismissLoading() {
        if (this.progressDialog != null) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception e) {
            } finally {
                this.progressDialog = null;
            }
        }
    }

    /**
     * Reuses the existing dialog if there is one; a failure to show is only logged.
     */
    public void showLoading() {
        if (this.progressDialog == null) {
            this.progressDialog = DialogUtil.createProgressDialog(this);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        try {
            this.progressDialog.show();
        } catch (Exception exp) {
            Logger.info("CommonSysWebViewActivity", new Object[]{"checkAndShowProgress", exp});
        }
    }

    private static boolean isFileUrl(String fileUrl) {
        return !TextUtils.isEmpty(fileUrl) && fileUrl.startsWith("file://");
    }

    protected void openContactSelect() {
        // Opens the contact picker for mailing (request 114) only when mail is available;
        // otherwise IMail shows its install dialog.
        if (IMail$_CC.get().isMailAvailable()) {
            ISelectFactory$_CC.get().openSelectForMsgForward(this, 114, 0L, ICollectionFile$_CC.get().get_COLLECTION_FORWARD_FLAG(), null);
        } else {
            IMail$_CC.get().showMailAppInstallDialog(this);
        }
    }

    protected void openInBrowser() {
        // Hands the current page URL to another app with ACTION_VIEW.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(getPageUrl()));
        startActivity(intent);
    }

    protected void showFontSizeMenu() {
        // Shows the font panel on top of the page with the font size from the settings module
        // selected.
        if (this.fontSizeView != null) {
            this.fontSizeView.setVisibility(View.GONE);
            this.fontSizeView.setVisibility(View.VISIBLE);
            this.fontSizeView.setSelectedItem(ISetting$_CC.get().getFontEngineFontSize());
            this.fontSizeView.bringToFront();
            this.fontSizeView.invalidate();
        }
    }

    protected void copyLinkToClipboard() {
        // Stores the current URL through ResourceUtil.saveString under the key weblinkurl and
        // confirms with a toast.
        ResourceUtil.saveString("weblinkurl", getPageUrl());
        ToastUtil.showInfoToast(ResourceUtil.getString(2131828129), 1);
    }

    protected void shareWebPage(boolean shareToFriends) {
        // Shares the current URL, title, truncated description and page icon; the flag is true for
        // menu item 9 and false for item 2.
        ShareManager.getInstance().shareLink(getPageUrl(), getPageTitle(), getPageDescription(), this.faviconBitmap, shareToFriends, null);
    }

    protected void onRefresh() {
        // Reloads the current page; also used for the single error retry in authType 2.
        WebView view = this.mWebView;
        if (view != null) {
            view.reload();
        }
    }

    @Override
    public void doWhenMessageRevoked(long messageId) {
        // The page closes after the base handling of a revoked message.
        super.doWhenMessageRevoked(messageId);
        finish();
    }

    @Override
    public void finish() {
        // Every close path in this class calls finish, so ProxyHelper.onActivityFinish runs for
        // each of them.
        super.finish();
        ProxyHelper.onActivityFinish(this);
    }

    @Override
    public void bindView() {
        // Looks up the views in the layout set by initLayout; the font panel reports to this
        // activity, so level changes arrive in onFontLevelChanged.
        this.topBar = (TopBarView) findViewById(2131304652);
        this.mWebView = (WebView) findViewById(2131305460);
        this.mProgressBar = (ProgressBar) findViewById(2131302619);
        this.fontSizeView = (FontSizeSettingView) findViewById(2131299832);
        this.bottomBar = findViewById(2131296332);
        this.headerView = findViewById(2131297190);
        this.favoriteButton = (TextView) findViewById(2131297259);
        this.confirmButton = (TextView) findViewById(2131303134);
        this.closeButton = (TextView) findViewById(2131300908);
        this.fontSizeView.setFontChangeListener(this);
    }

    /**
     * Runs one second after a page finishes. The icon script is injected only while
     * imageContentUrl is empty, and the description script follows 300 ms later. Both go through
     * loadUrl as javascript: URLs and report back through window.prompt, which onJsPrompt picks
     * out by prefix.
     */
    public void onPageFinishedInjectScripts(final WebView view, String url) {
        Logger.d("CommonSysWebViewActivity", new Object[]{"onPageFinished "});
        // Scripts report the page icon and description back through window.prompt
        if (StringUtil.isEmpty(this.imageContentUrl)) {
            this.mHandler.post(new Runnable() {
                public void run() {
                    // The icon script takes the href of the first link whose rel is an icon type;
                    // failing that, it takes the first img whose src contains "logo", swapped for
                    // the first image when that one is no wider, and if no src matches the last
                    // image's src remains. A temporary img element turns the result into an
                    // absolute URL.
                    CommonSysWebViewActivity.this.loadUrl(view, "javascript:function qualifyURL() {\tvar url = '';\tvar img = document.createElement('img');\tvar nodeList = document.getElementsByTagName('link');\tvar imgListItem = document.getElementsByTagName('img');\tfor (var i = 0; i < nodeList.length; i++) {\t\tif ((nodeList[i].getAttribute('rel') == 'apple-touch-icon') ||\t\t\t(nodeList[i].getAttribute('rel') == 'apple-touch-icon-precomposed') ||\t\t\t(nodeList[i].getAttribute('rel') == 'icon') ||\t\t\t(nodeList[i].getAttribute('rel') == 'Bookmark') ||\t\t\t(nodeList[i].getAttribute('rel') == 'shortcut icon')) {\t\t\turl = nodeList[i].getAttribute('href');\t\t\tbreak;\t\t};\t};\tif (url == '') {\t\tfor (var i = 0; i < imgListItem.length; i++) {\t\t\turl = imgListItem[i].getAttribute('src');\t\t\tif(url.match('logo')){               if(imgListItem[i].width <= imgListItem[0].width) {                   url = imgListItem[0].getAttribute('src');\t            }\t\t\t\tbreak;\t\t\t}\t\t}\t};\timg.src = url;\turl = img.src;\timg.removeAttribute('src');\treturn url;};javascript:window.window.prompt('parsecontenticon:'+ qualifyURL());");
                }
            });
        }
        this.mHandler.postDelayed(new Runnable() {
            public void run() {
                // The description script returns the meta description's content, or the whole
                // page's innerText when there is none; getPageDescription later keeps at most 50
                // characters.
                CommonSysWebViewActivity.this.loadUrl(view, "javascript:var getDescription = function(){var nodeList = document.getElementsByName(\"description\"); if(nodeList.length > 0) return nodeList[0].getAttribute(\"content\");  else return   document.documentElement.innerText;};;javascript:window.window.prompt('parsecontentdesp:'+ getDescription());");
            }
        }, 300L);
    }

    /**
     * Exchanges the code extra for tokens, then asks for the account email, then queries a mail
     * config and fills it with the address and a password made of the access token, three tab
     * characters and the refresh token, so tokens A and R give A, three tabs, R. Calendar callers
     * get the data back as the result; otherwise the mail service authenticates and success
     * returns RESULT_OK with the intent.
     */
    protected void handleGmailAuthCode(final Intent data) {
        showLoading();
        boolean enableProxy = false;
        String enableGmailProxy = ISetting$_CC.get().getConfigOption("enable_gmail_proxy");
        if (StringUtil.equals(enableGmailProxy, "true") || StringUtil.equals(enableGmailProxy, "1")) {
            enableProxy = true;
        }
        GoogleMailHelper.INSTANCE.requestTokenFirst(data.getStringExtra("code"), enableProxy, ProxyHelper.toProxyHost(ISetting$_CC.get().getSystemconfig_Proxy()), new GoogleMailHelper.ResponseCallback() {
            @Override
            public void onResponse(int resCode, String refreshToken, final String accessToken) {
                Logger.info("CommonSysWebViewActivity", new Object[]{"onFirstTokenResponse"});
                // A failed token request closes the activity without setting a result.
                if (resCode != 0) {
                    CommonSysWebViewActivity.this.dismissLoading();
                    CommonSysWebViewActivity.this.finish();
                    return;
                }
                boolean enableProxy = false;
                String enableGmailProxy = ISetting$_CC.get().getConfigOption("enable_gmail_proxy");
                if (StringUtil.equals(enableGmailProxy, "true") || StringUtil.equals(enableGmailProxy, "1")) {
                    enableProxy = true;
                }
                final String capturedRefreshToken = refreshToken;
                GoogleMailHelper.INSTANCE.requestEmailAccount(accessToken, enableProxy, ProxyHelper.toProxyHost(ISetting$_CC.get().getSystemconfig_Proxy()), new GoogleMailHelper.ResponseCallback() {
                    @Override
                    public void onResponse(int resCode, String acessToken, final String userEmail) {
                        Logger.info("CommonSysWebViewActivity", new Object[]{"onFirstTokenResponse requestEmailAccount", userEmail});
                        // The config is queried for a fixed literal address, not the user's; the
                        // user's address is written into the config afterwards.
                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().QueryMailConfig("123@gmail.com", new ICommonCallback() {
                            @Override
                            public void call(int result, long arg, long cookie, byte[] dataBuf) {
                                Logger.d("CommonSysWebViewActivity", new Object[]{"QueryMailConfig result", result, arg, cookie});
                                // A one-element array lets the inner auth callback read the
                                // config.
                                final MailConfig.MailConfigInfo[] config = new MailConfig.MailConfigInfo[1];
                                config[0] = null;
                                try {
                                    config[0] = MailConfig.MailConfigInfo.parseFrom(dataBuf);
                                } catch (Throwable e) {
                                    Logger.d("CommonSysWebViewActivity", new Object[]{"QueryMailConfig", e});
                                }
                                // When the response cannot be parsed, the mail service's default
                                // protocol info is used instead.
                                if (config[0] == null) {
                                    config[0] = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetDefaultProtocolInfo("123@gmail.com");
                                }
                                String userAddress = userEmail;
                                // Address precedence: the email from the account request, then the
                                // login_hint query parameter of mUrl, then the logged-in user's
                                // email.
                                if (TextUtils.isEmpty(userAddress)) {
                                    userAddress = Uri.parse(CommonSysWebViewActivity.this.mUrl).getQueryParameter("login_hint");
                                }
                                if (TextUtils.isEmpty(userAddress)) {
                                    userAddress = MK.service(IAccount.class).getLoginUserInfo(null).email;
                                }
                                data.putExtra("mailaddr", userAddress);
                                config[0].user = userAddress;
                                config[0].emailAddress = userAddress;
                                config[0].pwd = String.format("%1$s\t\t\t%2$s", accessToken, capturedRefreshToken);
                                // needClear comes from IMail.isDifferntEmail for the chosen
                                // address and is returned to the caller as "clear".
                                final boolean needClear = IMail$_CC.get().isDifferntEmail(userAddress, null);
                                data.putExtra("clear", needClear);
                                // Calendar callers receive user and pwd in the result, and no mail
                                // service authentication happens here.
                                if (CommonSysWebViewActivity.this.fromCalendar) {
                                    CommonSysWebViewActivity.this.dismissLoading();
                                    data.putExtra("user", userAddress);
                                    data.putExtra("pwd", String.format("%1$s\t\t\t%2$s", accessToken, capturedRefreshToken));
                                    CommonSysWebViewActivity.this.setResult(Activity.RESULT_OK, data);
                                    CommonSysWebViewActivity.this.finish();
                                    return;
                                }
                                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().Auth(MessageNano.toByteArray(config[0]), needClear, 0, new MailAuthCallback() {
                                    @Override
                                    public void onResult(int errorCode) {
                                        CommonSysWebViewActivity.this.dismissLoading();
                                        if (errorCode == 0) {
                                            CommonSysWebViewActivity.this.setResult(Activity.RESULT_OK, data);
                                            CommonSysWebViewActivity.this.finish();
                                            return;
                                        }
                                        // Error 2 picks a message by config type 1, 3 or 4; every
                                        // other failure uses the general message, and confirming
                                        // the dialog closes the page.
                                        int res = 2131829534;
                                        if (errorCode == 2) {
                                            if (config[0].type == 1) {
                                                res = 2131829532;
                                            } else if (config[0].type == 3) {
                                                res = 2131829535;
                                            } else if (config[0].type == 4) {
                                                res = 2131829531;
                                            }
                                        }
                                        DialogUtil.showConfirmDialog(CommonSysWebViewActivity.this, ResourceUtil.getString(2131829538), ResourceUtil.getString(res), CommonSysWebViewActivity.this.getString(2131823994), null, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int whichButton) {
                                                CommonSysWebViewActivity.this.finish();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(int resCode, String refreshToken, String accessToken) {
                    }
                });
            }

            @Override
            public void onError(int resCode, String refreshToken, String accessToken) {
            }
        });
    }
}
