package com.tencent.wework.common.web;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import com.alibaba.fastjson.JSONObject;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import unnamed.CollectionEntity;
import unnamed.StringUtil2;
import unnamed.AppConfig;
import unnamed.Callbacks.CommonCallback;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.JsFileDownloader;
import unnamed.JsFileDownloader.DownloadCallback;
import unnamed.Logger;
import unnamed.StringUtil3;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.JsRuntimeConfig;
import unnamed.Wx3rdJsApiHandler;
import unnamed.JsApiHandler;
import unnamed.ResourceInterceptor;
import unnamed.WebViewDelegate;
import unnamed.JsInitHelper;
import unnamed.JsLoadableHandler;
import unnamed.JsApiRegistrar;
import unnamed.JsNativeApi;
import unnamed.JsPrivateHandler;
import unnamed.WebLifecycleListener;
import unnamed.WebNavigationListener;
import unnamed.WebEventListener;
import unnamed.FilePreviewer;
import unnamed.JsPageLoader;
import unnamed.JsPageLoader.JsLoadCallback;
import unnamed.JsPageLoader.JsUrlFilter;
import unnamed.JsPageMonitor;
import unnamed.TrustDomainManager;
import unnamed.UrlHandler;
import unnamed.AutoLinkDetector;
import unnamed.MessageItem;

public class JsWebActivity extends SuperActivity implements View.OnLongClickListener,
        DownloadListener, TopBarView.OnTopBarButtonClickListener, WebLifecycleListener,
         WebNavigationListener, WebEventListener {

    protected ProgressBar mProgressBar;
    public WwWebView webView;
    private String mUrl;

    private ArrayList<JsApiHandler> jsApiHandlers;
    private ArrayList<JsPageLoader> jsLoaders;
    private HashMap<String, FilePreviewer> jsHandlers;
    protected FilePreviewer jsBridge;
    private long appId;
    private long appId2;
    private int bridgeMode;

    class AddFriendHandler implements UrlHandler {
        @Override
        public String name() {
            return "addfriend";
        }

        @Override
        public boolean handle(String url) {
            final boolean handled = ILaunch.get().handleAddFriend(url, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            if (handled) {
                return true;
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
        public boolean handle(String url) {
            if (null != jsBridge) {
                final boolean handle = ILaunch.get().handleFilePreviewFirst(JsWebActivity.this, url);
                if (handle) {
                    jsBridge.onUrlIntercepted();
                    return true;
                }
            }

            return false;
        }
    }

    class AutoLinkHandler implements UrlHandler {
        private AutoLinkDetector autoLinkHandler;

        public AutoLinkHandler() {
            autoLinkHandler = IWorkLog.get().initLogAutoLinkHandler(JsWebActivity.this, 4);
        }

        @Override
        public String name() {
            return "auto-link";
        }

        @Override
        public boolean handle(String url) {
            if (autoLinkHandler != null) {
                final boolean handleForAutoLink = autoLinkHandler.handleLink(url);
                if (handleForAutoLink) {
                    return true;
                }
            }
            return false;
        }
    }

    class BizInvoiceUrlHandler implements UrlHandler {
        @Override
        public String name() {
            return "biz-invoice";
        }

        @Override
        public boolean handle(String url) {
            do {
                if (blockedUrls.contains(url)) {
                    break;
                }

                final boolean handleForBizInvoice = handleBizInvoice(url);

                if (handleForBizInvoice) {
                    return true;
                }
            } while (false);

            return false;
        }
    }

    private void setupJsBridge(Wx3rdJsApiHandler jsPaymentHandler) {
        final FilePreviewer previewer = new FilePreviewer(webView, null, jsPaymentHandler);
        previewer.addApi(new JsApiRegistrar());
        previewer.addApi(new JsNativeApi());

        JsRuntimeConfig.sRuntimeValue = AppConfig.sRuntime.getValue();
        JsRuntimeConfig.sRuntimeFlag = AppConfig.sRuntimeFlag;

        previewer.setBridgeMode(bridgeMode);
        previewer.setAppId(appId);
        previewer.setCorpId(IAccount.get().getCorpId());

        if (IEnterpriseMgr.get().isTencent()) {
            previewer.setOpenAppId(appId2);
        } else if (appId2 > 0) {
            IOpenApi.get().getOneCorpAppDetail(appId2, new OpenApiEngineKey.CorpAppDetailCallback() {
                @Override
                public void onResult(int nErrCode, WwOpenapi.WSNewCorpAppDetail wsNewCorpAppDetailInner) {
                    if (ISetting.get().isThirdParty(wsNewCorpAppDetailInner)) {
                        previewer.setOpenAppId(appId2);
                    } else {
                        if (AppConfig.sDebug) {
                            ToastUtil.show("NOT 3rd, appid=" + appId2, 0);
                        }
                    }
                }
            });
        }

        if (jsPaymentHandler instanceof JsLoadableHandler) {
            bindLoadableBridge(previewer);

            jsBridge = previewer;
        }
        if (jsPaymentHandler instanceof JsPrivateHandler) {
            bindPrivateBridge(previewer);

            onPrivateBridgeBound();
        }

        WebViewDelegate delegate = new WebViewDelegate(webView);
        previewer.getDelegateManager().addDelegate(delegate);
        jsApiHandlers.add(previewer);

        final JsPageMonitor pageMonitor = new JsPageMonitor(webView, previewer);
        jsApiHandlers.add(pageMonitor);

        registerBridge(previewer);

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

                            final Uri uri = Uri.parse(view.getUrl());
                            String host = uri.getHost();

                            final String infoValue = ISetting.get().getConfigOption("domin_js_config");
                            if (infoValue.length() < 1) {
                                return;
                            }

                            final JSONObject jsonObject = JSONObject.parseObject(infoValue);
                            String url = jsonObject.getString(host);
                            if (!TextUtils.isEmpty(url)) {
                                int requestId = (int) SystemClock.uptimeMillis();
                                final File jsFile = new File(FileUtil.getCachePath(host + ".js"));
                                JsFileDownloader.download(requestId, url, jsFile, 10000, new DownloadCallback() {
                                    @Override
                                    public void onDownload(int ret, int fileType, float progress) {
                                        if (fileType == 3) {
                                            String js = FileUtil.readText(jsFile.getAbsolutePath());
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

                    public void onLoadStarted() {
                        Logger.verbose("JsWebActivity.Url", "onLoadStarted");

                        onPageLoadStarted();
                    }
                },
                new JsUrlFilter() {
                    public String buildScript(FilePreviewer p, String url) {
                        final String jsCode = JsInitHelper.getExtraScript();
                        String extCode = (url == null ? "" : url);

                        if (!TextUtils.isEmpty(jsCode)) {
                            extCode = extCode + ";" + jsCode + ";";
                        }

                        return JsInitHelper.wrapScript(p, extCode);
                    }

                    public boolean isTrusted(String url) {
                        return TrustDomainManager.getInstance().isTrusted(url);
                    }
                }
        );

        jsLoaders.add(pageLoader);
    }

    private static HashSet<String> loadedUrls;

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
                final boolean allowed = isAllowedUrl(key);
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

    public static void loadImage(final String url, final ImageLoadCallback callback) {
        Logger.debug("JsWebActivity", "loadImage", url);
        ImageLoader2.getInstance().markLoading(url);

        BitmapDrawable bitmapDrawable = ImageLoader2.getInstance().loadImage(url, null, new ImageLoadCallback() {
            @Override
            public void onCallBack(Object o, int i, BitmapDrawable bitmapDrawable) {
                Logger.debug("JsWebActivity", "loadImage onCallBack", o, i);
                if (null != bitmapDrawable) {
                    if (null != callback) {
                        callback.onCallBack("", i, bitmapDrawable);
                    }
                    ImageLoader2.getInstance().unmarkLoading(url);
                    return;
                }

                BitmapDrawable bitmapDrawable2 = ImageLoader2.getInstance().fetchImage(url, 3, null, new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object o, int i, BitmapDrawable bitmapDrawable) {
                        Logger.debug("JsWebActivity", "loadImage22222 onCallBack", o, i);
                        if (null != bitmapDrawable) {
                            if (null != callback) {
                                callback.onCallBack("", i, bitmapDrawable);
                            }
                            ImageLoader2.getInstance().unmarkLoading(url);
                        }
                    }
                });
                if (null != bitmapDrawable2) {
                    if (null != callback) {
                        callback.onCallBack("", 0, bitmapDrawable2);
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

    private void dispatchJsCallback(String method, Object data, Map<String, Object> reqParams) {
        final FilePreviewer previewer = jsHandlers.get(method);
        if (previewer != null) {
            previewer.invokeCallback(method, data, reqParams);
            jsHandlers.remove(method);
        }
    }

    private long messageId;
    private long conversationId;
    private int fromType;

    private long forwardMsgId;
    private int forwardConvType;

    private String contentDesc;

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
                    IMsg.get().sendTextualMessage(null, to.getItemId(), extraInfo.getText(), extraInfo, null);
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
                        if (errorCode == 0 || errorCode == 6) {
                            if (null != conversation) {
                                IMsg.get().sendImageMessage(JsWebActivity.this,
                                        IConversation.get().getConvsationId(conversation),
                                        mPath, extraInfo);

                                IMsg.get().sendTextualMessage(null,
                                        IConversation.get().getConvsationId(conversation),
                                        extraInfo.getText(), extraInfo, null);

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
                                            extraInfo.getText(), extraInfo, null);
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

    String qrType;
    String qrContent;
    String mPath;

    final boolean isWxCodeLink() {
        if (qrType != null && qrType.toLowerCase().equals("wx_code")) {
            if (StringUtil2.isEmpty(qrContent)) {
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

    final String getPageTitle() {
        if (null != webView) {
            return webView.getTitle() != null ? webView.getTitle() : "";
        }
        return "";
    }

    final String getCurrentUrl() {
        if (null != webView) {
            if (!TextUtils.isEmpty(webView.getUrl())) {
                return webView.getUrl();
            }
        }
        return mUrl;
    }

    final String getShareDescription() {
        String shareDesc = "";
        if (null != webView) {
            if (!TextUtils.isEmpty(webView.getContentDescription())) {
                shareDesc = webView.getContentDescription().toString();
            }
        }

        if (StringUtil3.isEmpty(shareDesc)) {
            shareDesc = contentDesc;
        }

        if (StringUtil3.isEmpty(shareDesc)) {
            shareDesc = getCurrentUrl();
        }

        shareDesc = shareDesc.substring(0, shareDesc.length() > 50 ? 50 : shareDesc.length());
        return shareDesc;
    }

    final void handleQrCode() {
        IAccount.get().handleQrRecognized(qrContent, qrType, this, null, null);
    }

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

    private void forwardLinkMessage(Intent intent) {
        if (intent == null) {
            return;
        }
        final WwRichmessage.LinkMessage linkMessage = buildLinkMessage();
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

    private void updateProgress(String url, int progress) {
        Logger.info("JsWebActivity", url, " updateProgress: ", progress);

        if (progress < 0 || progress >= 100) { // 进度100后隐藏进度条
            mProgressBar.setVisibility(View.GONE);
        } else {
            if (useCustomProgress(mUrl)) {
                mProgressBar.setProgressDrawable(ResourceUtil.getDrawable(2131235463));
            }
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(progress);
        }
    }
}
