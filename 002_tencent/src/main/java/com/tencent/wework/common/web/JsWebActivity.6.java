package com.tencent.wework.common.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.colleague.api.ColleagueNewPostActivity_Param;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.WwRichmessage.LinkMessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.statistics.SS;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.HashSet;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import unnamed.CollectionEntity;
import unnamed.JsApiGroup;
import unnamed.AutoLinkDetector;
import unnamed.DocDriveAuthHelper;
import unnamed.FilePreviewer;
import unnamed.ImageLoader2;
import unnamed.Log2;
import unnamed.MessageItem;
import unnamed.PageInfoListener;
import unnamed.ResourceInterceptor;
import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.StringUtil3;
import unnamed.UrlHandler;
import unnamed.ViewUtils;
import unnamed.WebEventListener;
import unnamed.WebLifecycleListener;
import unnamed.WebNavigationListener;
import unnamed.WebSsoHelper;
import unnamed.BitmapUtil;

public class JsWebActivity extends SuperActivity implements
        OnLongClickListener,
        DownloadListener,
        TopBarView.OnTopBarButtonClickListener,
        WebLifecycleListener,
        WebNavigationListener,
        WebEventListener {
    private static final String TAG = "JsWebActivity";

    public static final String EXTRA_JS_CALLBACK_ID = "extra_js_callback_id";

    private HashMap<String, FilePreviewer> jsHandlers;

    Bitmap siteIcon;
    LinkMessage linkMessage;
    private LinkMessage forwardLinkMessage;

    private String mUrl;

    protected  String mTitle;
    protected ProgressBar mProgressBar;

    private boolean pageLoaded;

    private int sourceType;

    protected TopBarView topBar = null;
    public WwWebView webView;
    protected EmptyViewStub emptyView;
    private View contentView;
    private String baseUserAgent;
    private String failUrl;
    private TextView errorTextView;
    private View errorView;
    private HashSet<String> blockedUrls;
    private long messageId;
    private int invoiceSource;
    private long conversationId;
    private int messageType;

    private void registerBaseApis(FilePreviewer jsBridge) {
        jsBridge.addJsApi(new JsApiGroup.CoreJsApi(jsBridge, this));
        jsBridge.addJsApi(new JsApiGroup.ExtraJsApi(jsBridge, this));
    }
    final void startNewPost(String title, String tag, String defaultTag, String topicId) {
        ColleagueNewPostActivity_Param param = new ColleagueNewPostActivity_Param();
        param.index = 1;
        param.content = title;
        param.extra = StringUtil3.isEmpty(tag) ? defaultTag : tag;
        param.topic = topicId;
        Intent intent = IColleague.get().obtainIntent_ColleagueNewPostActivity(this, param);
        this.startActivity(intent);
    }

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

    private int getBundleSize(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        int serializedSize = parcel.dataSize();
        parcel.recycle();
        return serializedSize;
    }

    private void onRefresh() {
        if (pageLoaded) {
            webView.reload();
        } else {
            loadInitialUrl();
        }
    }

    protected int[] parseIntArrayExtra(Intent intent) {
        if (intent.getLongExtra("Check_Pass_Vid", 0) > 0) {
            return PageInfoListener.CHECK_PASS_VID_PAGES;
        }
        return PageInfoListener.DEFAULT_PAGES;
    }

    /**
     * Requests the url while ignoring certificate and host name errors, and tells whether it
     * serves a static resource (image, script or stylesheet).
     */
    private static boolean shouldSkipSsl(final String url) {
        boolean isSkip = false;
        HttpsURLConnection httpsConn = null;
        try {
            URL httpsUrl = new URL(url);
            httpsConn = (HttpsURLConnection) httpsUrl.openConnection();
            X509TrustManager xtm = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            X509TrustManager[] xtmArray = new X509TrustManager[]{xtm};
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, xtmArray, new SecureRandom()); //使用该XTM创建SSLContext
            SSLSocketFactory sslsf = sslContext.getSocketFactory();
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true; //略过主机名验证
                }
            };
            httpsConn.setHostnameVerifier(hostnameVerifier); //设置自己的Hostname认证呢类
            httpsConn.setSSLSocketFactory(sslsf);
            httpsConn.setConnectTimeout(3000);
            httpsConn.setRequestMethod("GET");
            int resCode = httpsConn.getResponseCode();
            String contentType = httpsConn.getContentType().toLowerCase();
            Log2.d(TAG, "isSkipSsl", resCode, contentType);
            isSkip = contentType.startsWith("image") || contentType.startsWith("application/x-javascript") || contentType.startsWith("text/css") || contentType.startsWith("text/javascript");
        } catch (Throwable t) {
            Log2.d(TAG, "isSkipSsl", t);
        } finally {
            if (httpsConn != null) {
                httpsConn.disconnect();
            }
        }
        return isSkip;
    }

    private void showErrorText(String errorMsg) {
        if (errorView == null) return;

        errorTextView.setText(errorMsg);
        errorView.setVisibility(View.VISIBLE);

        ViewUtils.setVisibility(emptyView, View.GONE);
    }

    private void handleSpecialUrl(final String url) {
        String realUrl = StringUtil3.normalizeUrl(url);
        try {
            if (realUrl.matches("https://work.weixin.qq.com/wework_admin/ww_mt/input\\?meeting_id=63&from=app_manage.*#success")) {
                Log2.d(TAG, "handleSpecialUrl url", realUrl);
                IOpenApi.get().doForceRefreshAllCorpAppDetailListFromServer();
            }
        } catch (final Exception e) {
            // do nothing
        }
    }

    private boolean handleInvoiceUrl(final String url) {
        if (StringUtil3.isEmpty(url)) {
            return false;
        }

        final String invoiceAuthPrefixUrl = "https://mp.weixin.qq.com/intp/invoice/usertitle?action=select_title";
        if (!url.startsWith(invoiceAuthPrefixUrl)) {
            return false;
        }

        IEnterpriseMgr.get().getInvoiceService().CheckURL(url, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                Log2.d(JsWebActivity.TAG, "CheckURL error ", errorCode);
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

    private void reportUrlWithVid(String url) {
        if (StringUtil3.isEmpty(url)) {
            return;
        }

        if (!isHongbaoHistoryUrl(url)) {
            return;
        }

        String vidFlag = String.format("vid=%1$s", MK.service(IAccount.class).getVid());
        DocDriveAuthHelper.setCookie(url, vidFlag);
    }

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

    private boolean isGifUrl(String url) {
        if (StringUtil3.isEmpty(url)) {
            return false;
        }
        if (!url.toLowerCase().endsWith("gif")) {
            return false;
        }
        return true;
    }

    private String copyImageToCache(String url) {
        if (StringUtil3.isEmpty(url)) {
            return "";
        }

        long baseFileName = System.currentTimeMillis();
        String extraFileName = String.valueOf(baseFileName);
        String imageCachePath = ICloudDisk.get().getTempCacheImagePath(extraFileName);

        FileUtil.copyFile(url, imageCachePath);

        return imageCachePath;
    }

    final void onImageEdit(String imageUrl) {
        if (ImageLoader2.getInstance().hasLocalFile(imageUrl, 0, false)) {
            String localPath = ImageLoader2.getInstance().getLocalPath(imageUrl, 0, false);
            IMsg.get().startImageEditActivity(this, null, localPath, -1);
        } else {
            Log2.e(TAG, "onImageEdit err", imageUrl);
        }
    }

    final void onShareImageToWx(String url) {
        if (StringUtil3.isEmpty(url)) {
            return;
        }

        ShareManager shareManager = ShareManager.getInstance();

        Log2.d(TAG, "onShareImageToWx", shareManager.shareImage(JsWebActivity.this, url, null, null, false, null));
    }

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

    public Bundle createCallbackBundle(String callbackId, FilePreviewer jsHandler) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_JS_CALLBACK_ID, callbackId);
        jsHandlers.put(callbackId, jsHandler);
        return bundle;
    }

    protected void setErrorPageMode(int mode, int errorCode, String title, String url, SslErrorHandler handler) {
        Log2.d(TAG + ".Url", "setErrorPageMode", mode, errorCode, title, url);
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

    protected void onAfterLoad() {
        return;
    }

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
            Log2.e(TAG, "linkMsgBuilder err", e);
        }
        return linkMessage;
    }

    class AutoLinkHandler implements UrlHandler {
        private AutoLinkDetector autoLinkHandler;

        AutoLinkHandler() {
            autoLinkHandler = IWorkLog.get().initLogAutoLinkHandler(JsWebActivity.this, 4);
        }

        @Override
        public String name() {
            return "auto-link";
        }

        @Override
        public boolean handle(String url) {
            return autoLinkHandler != null && autoLinkHandler.handleUrl(url);
        }
    }

    class FilePreviewHandler implements UrlHandler {
        @Override
        public String name() {
            return "file-preview";
        }

        @Override
        public boolean handle(String url) {
            if (jsBridge != null && ILaunch.get().handleFilePreviewFirst(JsWebActivity.this, url)) {
                jsBridge.onUrlIntercepted();
                return true;
            }
            return false;
        }
    }

    class WebSsoUrlHandler implements UrlHandler {
        @Override
        public String name() {
            return "web-sso";
        }

        @Override
        public boolean handle(String url) {
            if (WebSsoHelper.handleSsoUrl(url, JsWebActivity.this)) {
                finish();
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
            boolean isSuccess = ILaunch.get().handleAddFriend(url, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            if (isSuccess) {
                return true;
            }
            return false;
        }
    }

    View.OnClickListener errorClickListener;

}
