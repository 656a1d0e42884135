package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.tcntdoc.api.ITcntDoc;
import unnamed.WebSsoHelper;
import unnamed.SelectResultCallback;
import unnamed.DocDriveAuthHelper;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.UrlNormalizer;
import unnamed.PageInfoListener;
import unnamed.BaseJsApiSet;
import unnamed.ExtraJsApiSet;
import unnamed.WebViewCleaner;
import unnamed.WebLifecycleListener;
import unnamed.WebNavigationListener;
import unnamed.WebEventListener;
import unnamed.FilePreviewer;
import unnamed.WebOpenContext;
import unnamed.UrlHandler;
import unnamed.AutoLinkDetector;
import unnamed.OnSoftKeyBoardVisibleListener;

public class JsWebActivity extends SuperActivity implements View.OnLongClickListener, com.tencent.smtt.sdk.DownloadListener, TopBarView.OnTopBarButtonClickListener, WebLifecycleListener, WebNavigationListener, WebEventListener
{
    /**
     * The event-center topics this activity listens to between initData and finish().
     */
    private static String[] TOPICS = {"TOPIC_STATIC_EVENT", "WWAPIHelper", "tpf_has_change_rule"};

    private android.view.View mRootView;
    protected android.view.View mContentView = null;
    protected TopBarView topBar = null;
    protected FilePreviewer jsBridge;
    public com.tencent.wework.common.views.WwWebView webView;
    protected java.lang.String mTitle;
    private android.os.Parcelable mParam;

    private java.lang.String mUrl;
    protected int titleIcon;
    private java.lang.String subTitle;
    String contentIcon;
    private int fromType;
    private int convType;
    private int applyType;
    private long appId;
    private long appId2;
    private int bridgeMode;
    private long externalVid;
    private int authType;
    private String transaction;
    private boolean hideCollect;
    private boolean needApprovalSession;
    private String jumpUrl;
    private boolean isWorkLogPreview;
    private WwJournal.MngJournalCommAppListItem journalAppItem;
    private int jsFromPage;
    private long conversationId;
    private long messageId;
    private boolean blockedForNav;
    private PageInfoListener actionMenu;
    private Runnable finishTask;
    private boolean flag;
    protected boolean enableOffline;

    private long forwardMsgId;
    private int forwardConvType;

    boolean delayedReload;

    class AutoLinkHandler implements UrlHandler
    {
        private AutoLinkDetector autoLinkHandler = IWorkLog.get().initLogAutoLinkHandler(JsWebActivity.this, 4);

        public String name() {
            return "auto-link";
        }

        @Override
        public boolean handle(String url) {
            // A null detector means auto links are never handled here.
            if (autoLinkHandler != null && autoLinkHandler.handleLink(url)) {
                return true;
            }
            return false;
        }
    }

    class FilePreviewHandler implements UrlHandler
    {
        public String name() {
            return "file-preview";
        }

        @Override
        public boolean handle(String url) {
            // A preview counts as handled only when a bridge exists, and the bridge is then told
            // the URL was consumed.
            if (jsBridge != null && ILaunch.get().handleFilePreviewFirst(JsWebActivity.this, url)) {
                jsBridge.onUrlHandled();
                return true;
            }
            return false;
        }
    }

    class AddFriendHandler implements UrlHandler
    {
        public String name() {
            return "addfriend";
        }

        @Override
        public boolean handle(String url) {
            // The runnable lets the add-friend flow close this activity.
            if (ILaunch.get().handleAddFriend(url, new Runnable() {
                public void run() {
                    finish();
                }
            })) {
                return true;
            }
            return false;
        }
    }

    // Covers the content and consumes every touch.
    static class TouchBlockLayout extends android.widget.FrameLayout
    {
        public TouchBlockLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(17170444));
        }

        public boolean onTouchEvent(android.view.MotionEvent event) {
            return true;
        }
    }

    public boolean isToDealScreenShootEvent() {
        return true;
    }

    public void finish() {
        Logger3.t("JsWebActivity", new Object[] { "finish()" });
        ResourceUtil.getEventCenter().removeListener(TOPICS, this);
        if (authType == 3) {
            WebSsoHelper.finishAuth(this, transaction);
        }
        // The web view is released and any queued finishTask is cancelled, so neither outlives the
        // activity.
        WebViewCleaner.release(webView);
        ThreadUtil.removeCallbacks(finishTask);
        if (isLocalPage()) {
            overridePendingTransition(0, 0);
        }
        // The caller's finish callback fires with no arguments, before super.finish().
        if (onWebFinishMethod != null) {
            onWebFinishMethod.onCallback(this, new Object[0]);
        }
        // The quit report is sent only when a positive Check_Pass_Vid was passed in. Its reply is
        // only logged.
        if (oauthInfo != null && oauthInfo.checkPassVid > 0L) {
            com.tencent.wework.foundation.logic.GrandProfileService.getService().ReportQuitCheckUserPass(oauthInfo.checkPassVid, new com.tencent.wework.foundation.callback.ICheckUserPassCallback() {
                public void onCheckUserPassResp(int errCode, int cookie) {
                    Logger3.d("JsWebActivity", new Object[] { "ReportQuitCheckUserPass->onCheckUserPassResp", Integer.valueOf(errCode), Integer.valueOf(cookie), Long.valueOf(oauthInfo.checkPassVid) });
                }
            });
        }
        super.finish();
    }

    public boolean isLoginActivity() {
        return true;
    }

    public android.content.res.AssetManager getAssets() {
        return getResources().getAssets();
    }

    protected android.os.Parcelable getParam() {
        return mParam;
    }

    public void setFlag(boolean value) {
        flag = value;
    }

    private SelectResultCallback onWebFinishMethod;
    private final WebOpenContext.Extra oauthInfo;

    public void initData(Context context, AttributeSet attrs) {
        Intent intent = getIntent();
        mParam = intent.getParcelableExtra("extra_key_param");
        actionMenu = new PageInfoListener(this, webView);
        int[] params = parseIntArrayExtra(intent);
        actionMenu.reset();
        actionMenu.setMenuItems(params);
        oauthInfo.checkPassVid = intent.getLongExtra("Check_Pass_Vid", 0L);
        mUrl = intent.getStringExtra("extra_web_url");
        // The normalized URL is the one checked for auth, logged and loaded; the raw extra is
        // never used.
        mUrl = UrlNormalizer.normalize(mUrl);
        mTitle = intent.getStringExtra("extra_web_title");
        titleIcon = intent.getIntExtra("extra_web_title_icon", 0);
        subTitle = intent.getStringExtra("extra_web_sub_title");
        contentIcon = intent.getStringExtra("extra_web_image_content_url");
        setBannerUrl(intent.getStringExtra("extra_reqest_banner"));
        hideCollect = intent.getBooleanExtra("extra_web_hide_collect", false);
        authType = intent.getIntExtra("extra_auth_type", -1);
        // This must come after reading extra_auth_type. A URL that needs doc-drive auth forces
        // authType 3 whatever the intent said, and that value drives the transaction pickup, the
        // top-bar button and finishAuth in finish().
        if (DocDriveAuthHelper.isAuthRequired(mUrl)) {
            authType = 3;
        }
        appId = intent.getLongExtra("extra_open_app_id", 0L);
        // When this extra is absent, appId2 falls back to appId.
        appId2 = intent.getLongExtra("extra_open_app_id_forrp", appId);
        bridgeMode = intent.getIntExtra("extra_open_app_from", 2);
        actionMenu.setHideCollect(hideCollect);
        needApprovalSession = intent.getBooleanExtra("extra_reqest_session_key", false);
        jumpUrl = intent.getStringExtra("extra_jump_url");
        applyType = intent.getIntExtra("extra_apply_type", 0);
        isWorkLogPreview = intent.getBooleanExtra("extra_is_work_log_preview", false);
        // A missing or malformed template only logs an error, and journalAppItem stays null.
        try {
            journalAppItem = WwJournal.MngJournalCommAppListItem.parseFrom(getIntent().getByteArrayExtra("extra_work_log_template"));
        } catch (Exception e1) {
            Logger3.e("JsWebActivity", new Object[] { "initData parseFrom error" });
        }
        jsFromPage = intent.getIntExtra("extra_key_js_from_page", 1);
        forwardMsgId = getIntent().getLongExtra("extra_related_message_id", 0L);
        // The sub id may have been put as an int or as a long.
        try {
            // Android's getIntExtra returns the default rather than throwing on a type mismatch,
            // so the long fallback below runs only if an exception does escape. The narrowing cast
            // keeps the low 32 bits, so 4294967297L becomes 1.
            forwardConvType = getIntent().getIntExtra("extra_related_message_sub_id", 0);
        } catch (Exception e2) {
            try {
                forwardConvType = (int)getIntent().getLongExtra("extra_related_message_sub_id", 0L);
            } catch (Exception e3) {
                // If both reads fail, forwardConvType keeps its previous value, which is 0 on a
                // fresh instance.
                ;
            }
        }
        conversationId = getIntent().getLongExtra("extra_related_conv_id", 0L);
        fromType = getIntent().getIntExtra("extra_from_type", -1);

        ILaunch.get().setRelativeMessageID(this, forwardMsgId, forwardConvType);
        messageId = getIntent().getLongExtra("extra_related_remote_message_id", 0L);
        // The transaction is only taken when an SSO request is pending. Otherwise it stays null
        // and finish() passes null to finishAuth.
        if (authType == 3 && WebSsoHelper.pendingRequest != null) {
            transaction = WebSsoHelper.pendingRequest.transaction;
        }
        // These reads default to the current field values, so an absent extra leaves the earlier
        // value unchanged.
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
        Logger3.d("JsWebActivity", new Object[] { "initData mAppId", appId, "mAuthType", authType, "mUrl", mUrl, oauthInfo.senderVid, oauthInfo.roomId, oauthInfo.isWxRoom });
        // The base API set is always installed. The extra set is added on top of it, and only for
        // approval URLs.
        setupJsBridge(BaseJsApiSet.create());
        if (isApprovalUrl()) {
            setupJsBridge(ExtraJsApiSet.create());
        }
        // finish() removes this listener using the same TOPICS array.
        ResourceUtil.getEventCenter().addListener(this, TOPICS);
        enableMediaPlayback();
        initActionMenu();
        // Local pages open and close with no transition, and the root view starts out invisible.
        if (isLocalPage()) {
            overridePendingTransition(0, 0);
            ViewUtils.setVisibility(mRootView, android.view.View.INVISIBLE);
        }

        ITcntDoc.get().addOnSoftKeyBoardVisibleListener(this, new OnSoftKeyBoardVisibleListener() {
            @Override
            public void onSoftKeyBoardVisible(boolean visible, int keyboardHeight) {
                if (visible) {
                    Logger3.d("JsWebActivity", new Object[] { "keyboard height ", keyboardHeight });

                    java.util.Map<String, Object> resp = new java.util.HashMap<>();
                    java.util.Map<String, Object> data = new java.util.HashMap<>();
                    resp.put("err_code", 0);
                    resp.put("err_msg", "ok");
                    data.put("height", keyboardHeight);
                    resp.put("data", data);
                    // The event is sent only if the page may call this API, and only when the
                    // keyboard is shown. An example payload is
                    // {"err_code":0,"err_msg":"ok","data":{"height":840}}.
                    if (jsBridge != null && jsBridge.getJsApiHost().getPermissionChecker().canJsCall("wwapp.doc.onKeyBoardHeightNotify")) {
                        jsBridge.dispatchEvent("wwapp.doc.onKeyBoardHeightNotify", resp);
                    }
                }
            }
        });
    }

    public android.view.View initLayout(android.view.LayoutInflater inflater) {
        if (getIntent() != null) {
            delayedReload = getIntent().getBooleanExtra("extra_key_is_group_send_web", delayedReload);
        }

        // The theme is set before inflating so the inflated views pick it up.
        if (!isLocalPage()) {
            setTheme(2131886110);
        }

        mContentView = LayoutInflater.from(this).inflate(2131494710, null);
        IWeb.get().refreshLanguageEnv(ResourceUtil.appContext);
        setContentView(mContentView);
        // The content view is already set here, so returning null hands no view back to the
        // caller.
        return null;
    }

    public void initView() {
        topBar.setButton(1, 2131236456, -1);
        topBar.setButton(2, -1, mTitle);
        if (!StringUtil3.isEmpty(subTitle)) {
            topBar.setButton(48, -1, subTitle);
        }
        // Both branches below write button 128 again, so a doc-auth or allowed page replaces the
        // app icon. Keep this order.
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

        // Any failure while styling the title icon is logged and ignored, and the rest of initView
        // still runs.
        if (titleIcon > 0) {
            try {
                topBar.setButtonEnabled(4, false);
                topBar.setButtonExtraDrawable(4, titleIcon, false);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topBar.getButton(4).getLayoutParams();
                // 4dp is converted to pixels, so at density 3.0 this gives 12px.
                lp.leftMargin = ResourceUtil.dip2px(4.0F);
                topBar.getButton(4).setLayoutParams(lp);
            } catch (Exception e) {
                Logger3.t("JsWebActivity", new Object[] { "initView() Exception. ", e });
            }
        }

        // onBeforeInit runs before the click listener, the top-bar actions and the web view are
        // set up.
        onBeforeInit();

        topBar.setOnButtonClickedListener(this);
        setupTopBarActions();

        initWebView();
    }

}
