package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.OfflineResourceRichWebView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.pb.WwJournal.MngJournalCommAppListItem;
import com.tencent.wework.foundation.model.pb.WwJournal.MngJournalTemplateRule;
import com.tencent.wework.foundation.model.pb.WwLoginKeys.LoginKeys;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.api.IWeDoc;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import unnamed.AppConfig;
import unnamed.DocDriveAuthHelper;
import unnamed.FilePreviewer;
import unnamed.JsApiHandler;
import unnamed.Logger3;
import unnamed.PageInfoListener;
import unnamed.PageLoadState;
import unnamed.ResourceUtil;
import unnamed.WebEventListener;
import unnamed.WebLifecycleListener;
import unnamed.WebNavigationListener;
import unnamed.WebSsoHelper;
import unnamed.WebViewCleaner;
import unnamed.AutoLinkDetector;
import unnamed.UrlHandler;

public class JsWebActivity extends SuperActivity implements OnLongClickListener, DownloadListener, TopBarView.OnTopBarButtonClickListener, WebLifecycleListener, WebNavigationListener, WebEventListener {
    public enum ShareType {
        WWLT,
        WX,
        WWSC,
        WWBBS,
        WWMS,
        WWTimeLine
    };

    public WwWebView webView;
    protected String mTitle;
    private String mUrl;


    private HashSet<String> blockedUrls;

    private PageInfoListener actionMenu;
    private PageLoadState jsBridge2;
    private LinkMessage forwardLinkMessage;
    private String tipText;

    private long appId;
    private String jumpUrl;
    private int applyType;
    private int authType;
    protected boolean enableOffline;
    private String approvalRecordUrl;

    protected TopBarView topBar = null;

    protected FilePreviewer jsBridge;

    private ArrayList<JsApiHandler> jsApiHandlers;

    private String lastOverrideUrl;

    private long appId2;
    private MngJournalCommAppListItem journalAppItem;

    @Override
    public void onStop() {
        super.onStop();

        // With authType 3 the page lives only while visible; leaving the foreground closes it.
        if (authType == 3) {
            finish();
        }

        // Reported only when stats are enabled and appId2 is positive.
        if (AppConfig.statReportEnabled && appId2 > 0) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            ConversationService.getService().ReportLog(map, 10011);
        }
    }

    @Override
    public void onTPFEvent(String tpf, int type, int param1, int param2, Object data) {
        super.onTPFEvent(tpf, type, param1, param2, data);
        Logger3.d("JsWebActivity", "onTPFEvent", tpf, type, param1, param2, data);
        // On this topic, type 1 closes the page, type 2 passes the result and the String data to
        // notifyWxBusinessUrlBack, and type 0 refreshes. Other types are ignored.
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
            // The instanceof test also rejects null. journalAppItem must already be set when this
            // event arrives.
            if (data != null && data instanceof MngJournalTemplateRule) {
                journalAppItem.rule = (MngJournalTemplateRule)data;
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonBit) {
        switch (buttonBit) {
        case 1:
            exitWithCallback(null);
            break;
        case 128:
            // With authType 3 this button refreshes instead of sharing. For an app page that is
            // not allowed, it opens the app profile in place of the share bar.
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
            // Checked in priority order: forward message, then approval record URL, then apply
            // jump URL. The last two hide button 8 after one use.
            if (forwardLinkMessage != null) {
                SS.e(78502254, "sp_detail_forward", 1);

                // The callbacks ignore the result. getLinkMessage reads the field when it is
                // called, not when the callback is built.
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

    protected void openExternal(String url) {
        ResourceUtil.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void setBannerUrl(String tipText) {
        this.tipText = tipText;

        // Null or empty text hides the banner. A tap on the banner hides it until the next call.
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

    public void loadPage(String url) {
        // Recorded even when there is no WebView yet, so the last requested URL is kept.
        lastOverrideUrl = url;
        if (webView == null) {
            return;
        }

        // Drops the cached offline resource for this URL first, so the load does not serve a stale
        // offline copy.
        if (enableOffline) {
            final String matchUrl = OfflineResourceRichWebView.buildOfflineIndexUrl(url);
            OfflineResourceRichWebView.removeOfflineResourceForUrl(matchUrl);
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url);
        }

        reportCorpAppTraffic(url, false);
    }

    protected void applyTitle(String title) {
        // An empty title leaves both the stored title and the top bar unchanged.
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
     * The keyboard is hidden and the verify check stopped before the callback runs. The callback
     * always runs before finish().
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
     * Returns true when the page should close instead of navigating: the target history index
     * would fall before the first entry. Example: current index 2 with backStep -3 gives -1, so
     * close. A null WebView or a failure reading history also means close.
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
            Logger3.e("JsWebActivity", "isOnBackFinishDirectly url=", mUrl, " backStep=", backStep);
            return true;// 抛出异常，关闭当前WebView
        }

        boolean bsuc = goBackOrForward < 0;
        return bsuc;
    }

    /**
     * Always steps backward: the sign of backStep is dropped, so 2 and -2 both mean two pages
     * back. Closing the verify check and publishing the pass-check topic happen before any
     * navigation, even when the page then closes.
     */
    public boolean handleBack(int backStep) {
        ResourceUtil.getEventCenter().publish("TOPIC_ENTERPRISE_WEB_PASS_CHECK", 0, 0, 0, null);

        IEnterpriseMgr.get().doStopSecondVerifyCheck();

        int goBackOrForward = -Math.abs(backStep);

        goBackOrForward = findBackStepIndex(webView, goBackOrForward);

        WebViewCleaner.clean(webView);

        Logger3.d("JsWebActivity", "onBack", webView.getUrl(), mUrl);
        // A page flagged closeOnBack closes at once, skipping the history checks.
        if (jsBridge2.closeOnBack) {
            finish();
            return true;
        }

        // Approval URLs skip the "before first entry" test and close only when the WebView itself
        // cannot move that far.
        if (!webView.canGoBackOrForward(goBackOrForward) ||
                (!isApprovalUrl() && isOnBackFinishDirectly(goBackOrForward))) {
            finish();
        } else {
            webView.goBackOrForward(goBackOrForward);
        }
        return true;
    }

    class BizInvoiceUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "biz-invoice";
        }

        @Override
        public boolean handleUrl(String url) {
            // A blocked URL is declined here, leaving it to the next handler or the default load.
            if (blockedUrls.contains(url)) {
                return false;
            }

            return handleBizInvoiceUrl(url);
        }
    }

    class OfflineResUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "offline-res";
        }

        /**
         * Never consumes the URL. When offline mode is on it only hands the URL to the offline
         * resource code.
         */
        @Override
        public boolean handleUrl(String url) {
            if (enableOffline) {
                OfflineResourceRichWebView.handleWxworkUrl(webView, url);
            }
            return false;
        }
    }

    class FilePreviewHandler implements UrlHandler {

        @Override
        public String name() {
            return "file-preview";
        }

        @Override
        public boolean handleUrl(String url) {
            // Needs a bridge to notify. The bridge hears about it only when the launcher actually
            // opened a preview.
            if (jsBridge != null &&
                ILaunch.get().handleFilePreviewFirst(JsWebActivity.this, url)) {
                jsBridge.onFilePreviewOpened();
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
        public boolean handleUrl(String url) {
            // The page closes only when the launcher runs the given Runnable.
            return ILaunch.get().handleAddFriend(url, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    class AutoLinkHandler implements UrlHandler {
        /**
         * One detector per handler instance, created when the handler is built. A null detector
         * makes this handler decline every URL.
         */
        private AutoLinkDetector autoLinkHandler =
                IWorkLog.get().initLogAutoLinkHandler(JsWebActivity.this,
                                                      4);

        @Override
        public String name() {
            return "auto-link";
        }

        @Override
        public boolean handleUrl(String url) {
            if (autoLinkHandler != null && autoLinkHandler.handleUrl(url)) {
                return true;
            }
            return false;
        }
    }

    class SchemeJumpUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "scheme-jump";
        }

        @Override
        public boolean handleUrl(String url) {
             return ILaunch.get().handleUrlAction(
                    JsWebActivity.this, url);
        }
    }

    class WebSsoUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "web-sso";
        }

        @Override
        public boolean handleUrl(String url) {
            // A URL taken over by SSO closes this page.
            if (WebSsoHelper.handleSso(url, JsWebActivity.this)) {
                finish();
                return true;
            }
            return false;
        }
    }

    class DocDriveHostUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "DocDriveHostUrl";
        }

        @Override
        public boolean handleUrl(String url) {
            try {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                // Hosts are matched by suffix, so subdomains of the two doc hosts match too.
                if (host == null) {
                    return false;
                } else if (host.endsWith("drive.weixin.qq.com") || host.endsWith("doc.weixin.qq.com")) {
                    // Returns true before authorization finishes. The page loads later, in the
                    // callback, with the authorized URL replacing mUrl.
                    DocDriveAuthHelper.authUrl(url, IAccount.get().getLoginUserId(), (_url, loginKeys) -> {
                        onUrlAuthed2(_url, loginKeys);

                    });
                    return true;
                }
            } catch (Throwable ex) {
                Logger3.t("JsWebActivity", "DocDriveHostUrlHandler handleUrl", ex.getMessage());
            }
            return false;
        }

        private void onUrlAuthed2(String url, LoginKeys loginKeys) {
            Logger3.u("JsWebActivity", "onUrlAuthed", "AUTH_TYPE_ST", url);
            mUrl = url;
            checkAndLoadUrl();
        }
    }

    class WeDocUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "we-doc";
        }

        @Override
        public boolean handleUrl(String url) {
            // The start time is set before login and ticket refresh, so the timing covers them.
            // The preview opens later with the refreshed URL, while the original URL counts as
            // consumed right away.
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

        private void openTcntDoc(String refreshedUrl) {
            final Intent intent = IWeDoc.get()
                .createIntentForMailDoc_TcntDocPreviewActivity(
                        ResourceUtil.appContext, refreshedUrl, 0);
            IWeDoc.get().startTcntDocPreviewActivity(intent, JsWebActivity.this);
        }

        private void openDocPreview(String refreshedUrl) {
            final Intent intent = IWeDoc.get()
                    .createIntentForMailDoc_DocPreviewActivity(
                            ResourceUtil.appContext, refreshedUrl, 0);
            IWeDoc.get().startDocPreviewActivity(intent, JsWebActivity.this);
        }
    }

    class JsApiUrlHandler implements UrlHandler {

        @Override
        public String name() {
            return "jsapi";
        }

        /**
         * Protocol prefixes match case-insensitively, and the first handler that returns true
         * wins. A matching handler that returns false does not stop the search. A null URL is
         * never handled.
         */
        @Override
        public boolean handleUrl(String url) {
            boolean result = false;
            for (JsApiHandler handler: jsApiHandlers) {
                String protocol = handler.getProtocol().toLowerCase();
                if (url != null && url.toLowerCase().startsWith(protocol)) {
                    result = handler.handleUrl(url);
                    if (result) {
                        break;
                    }
                }
            }
            return result;
        }
    }

    // Opaque overlay that swallows every touch event
    static class TouchBlockingLayout extends FrameLayout {

        /**
         * The background color is taken from a framework color resource.
         */
        public TouchBlockingLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(17170444));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
