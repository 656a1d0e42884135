package com.tencent.wework.common.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.OfflineResourceRichWebView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.enterprise.worklog.api.IWorkLog$_CC;
import com.tencent.wework.filescan.api.IFileScan$_CC;
import com.tencent.wework.foundation.model.pb.WwLoginKeys$LoginKeys;
import com.tencent.wework.launch.api.ILaunch$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.voip.api.IVoip$_CC;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.PermissionHelper;
import unnamed.WebErrorReport;
import unnamed.AppConfig;
import unnamed.CommonCallbacks;
import unnamed.DialogUtil;
import unnamed.DocDriveAuthHelper;
import unnamed.FileTypeUtil;
import unnamed.ConfigFactory;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.CameraParams;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ActionSheet;
import unnamed.InputDialog;
import unnamed.KvParser;
import unnamed.ResourceInterceptor;
import unnamed.UrlNormalizer;
import unnamed.LocalIdHelper;
import unnamed.PageInfoListener;
import unnamed.WebLifecycleListener;
import unnamed.WebNavigationListener;
import unnamed.WebEventListener;
import unnamed.KvStore;
import unnamed.PageLoadState;
import unnamed.PageLifecycleListener;
import unnamed.UrlHandler;
import unnamed.UrlUtil;
import unnamed.AutoLinkDetector;

public class JsWebActivity extends SuperActivity implements View.OnLongClickListener, DownloadListener,
        TopBarView.OnTopBarButtonClickListener, WebLifecycleListener, WebNavigationListener, WebEventListener {
    private static JsResult standingResult = null;

    private static int instanceHash = 0;

    protected TopBarView topBar = null;

    public WwWebView webView;

    private ValueCallback<Uri> fileChooserCallback;
    private ValueCallback<Uri[]> filePathCallback;
    protected boolean enableOffline;// 启用离线包加速功能标识位
    private ArrayList<PageLifecycleListener> jsLoaders;
    private PageLoadState jsBridge2;

    private PageInfoListener actionMenu;
    private String failUrl;
    private boolean pageStarted;

    protected String mTitle;

    private String mUrl;

    private int authType;

    private long appId;

    private long pageStartTime;

    private long lastAuthTime;

    private String lastOverrideUrl;

    private HashSet<String> customSchemes;

    String contentIcon;
    private String contentDesc;

    Bitmap siteIcon;

    private Runnable finishTask;

    boolean delayedReload = false;

    final UrlHandler[] schemeHandlers;

    private void initWebView() {
        this.initSchemeWhiteList();

        this.webView.getSettings().setDomStorageEnabled(true);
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
        int clearCacheFlag = ConfigFactory.getInstance().getPreferences().getInt("web_view_font_config", -1);
        if(clearCacheFlag != -1) {
            this.webView.getSettings().setTextSize(this.webView.getTextSize(clearCacheFlag));
        }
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
            public View getVideoLoadingProgressView() {
                FrameLayout layout = new FrameLayout(JsWebActivity.this);
                layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return layout;
            }

            public void onCloseWindow(WebView view) {
                Logger3.d("JsWebActivity", new Object[]{"onCloseWindow"});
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

                            Logger3.d("JsWebActivity.Url", new Object[]{"onConsoleMessage: ", head, "...length:",
                                    Integer.valueOf(message.length())});
                            return true;
                        }
                    }
                }

                return super.onConsoleMessage(consoleMessage);
            }

            public void onGeolocationPermissionsShowPrompt(String origin,
                    final GeolocationPermissionsCallback geoCallback) {
                DialogUtil.show(JsWebActivity.this, ResourceUtil.getString(2131834329),
                        ResourceUtil.getString(2131834328, new Object[]{origin}), ResourceUtil.getString(2131823769),
                        ResourceUtil.getString(2131820983), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(-1 == which) {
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

            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Logger3.d("JsWebActivity",
                        new Object[]{"mStandingDlg onJsAlert", Integer.valueOf(JsWebActivity.instanceHash),
                        Integer.valueOf(JsWebActivity.this.hashCode())});
                if(JsWebActivity.instanceHash != JsWebActivity.this.hashCode()) {
                    try {
                        result.cancel();
                    }
                    catch(Throwable e) {
                        Logger3.d("JsWebActivity", new Object[]{"mStandingDlg onJsAlert", e});
                    }

                    return true;
                }

                standingResult = result;
                return false;
            }

            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Logger3.d("JsWebActivity",
                        new Object[]{"mStandingDlg onJsConfirm", Integer.valueOf(JsWebActivity.instanceHash),
                        Integer.valueOf(JsWebActivity.this.hashCode())});
                if(JsWebActivity.instanceHash != JsWebActivity.this.hashCode()) {
                    try {
                        result.cancel();
                    }
                    catch(Throwable e) {
                        Logger3.d("JsWebActivity", new Object[]{"mStandingDlg onJsConfirm", e});
                    }

                    return true;
                }

                standingResult = result;
                return false;
            }

            public boolean onJsPrompt(WebView view, String url, final String message, String defaultValue,
                    JsPromptResult result) {
                if(message.startsWith("parsecontenticon:")) {
                    final String icon = message.substring(17);
                    Logger3.d("HTML", new Object[]{"onJsPrompt parsecontenticon", icon});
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
                    Logger3.d("HTML", new Object[]{"onJsPrompt parsecontentdesp", desc});
                    ThreadUtil.runOnMainThread(new Runnable() {
                        public void run() {
                            JsWebActivity.this.contentDesc = desc;
                        }
                    });
                    result.cancel();
                    return true;
                }

                Logger3.d("JsWebActivity",
                        new Object[]{"mStandingDlg onJsPrompt", Integer.valueOf(JsWebActivity.instanceHash),
                        Integer.valueOf(JsWebActivity.this.hashCode())});
                if(JsWebActivity.instanceHash != JsWebActivity.this.hashCode()) {
                    try {
                        result.cancel();
                    }
                    catch(Throwable e) {
                        Logger3.d("JsWebActivity", new Object[]{"mStandingDlg onJsPrompt", e});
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

            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
                JsWebActivity.this.siteIcon = icon;
                if(JsWebActivity.this.actionMenu != null) {
                    JsWebActivity.this.actionMenu.onIconReceived(icon);
                }

                ThreadUtil.removeTask(JsWebActivity.this.finishTask);
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger3.d("JsWebActivity",
                        new Object[]{"page Receive data time: ", System.currentTimeMillis() - JsWebActivity.this
                        .pageStartTime});
                if(JsWebActivity.this instanceof LogStatisticsDetailActivity) {
                    return;
                }
                if(JsWebActivity.this.failUrl != null && JsWebActivity.this.failUrl.equals(view.getUrl())) {
                    Logger3.info("JsWebActivity",
                            new Object[]{"onReceivedTitle ignored mFailUrl: ", JsWebActivity.this.failUrl});
                    return;
                }

                Logger3.info("JsWebActivity", new Object[]{"onReceivedTitle: ", title, " mTitle: ", JsWebActivity.this
                        .mTitle});
                JsWebActivity.this.applyTitle(title);
                ThreadUtil.removeTask(JsWebActivity.this.finishTask);
            }

            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                JsWebActivity.this.showCustomView(view, callback);
            }

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                    final WebChromeClient.FileChooserParams chooserParams) {
                JsWebActivity.this.filePathCallback = filePathCallback;

                if(chooserParams.isCaptureEnabled()) {
                    String[] acceptTypes = chooserParams.getAcceptTypes();
                    if(acceptTypes != null) {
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

                ActionSheet.ActionSheetBuilder actionSheet = new ActionSheet.ActionSheetBuilder();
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
                        Intent intent = new Intent("android.intent.action.GET_CONTENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("*/*");
                        CharSequence chooserTitle = ResourceUtil.getString(2131832036);
                        if(Build.VERSION.SDK_INT >= 21 && chooserParams != null && !TextUtils.isEmpty(chooserParams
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

                ActionSheet.ActionSheetBuilder actionSheet = new ActionSheet.ActionSheetBuilder();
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
                        Intent intent = new Intent("android.intent.action.GET_CONTENT");
                        intent.addCategory("android.intent.category.OPENABLE");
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
            public void onPageFinished(WebView view, String url) {
                url = JsWebActivity.debugReplaceUrl(url, JsWebActivity.getDebugUrlRegex(),
                        JsWebActivity.getDebugUrlReplace());
                Logger3.d("JsWebActivity.Url", new Object[]{"onPageFinished: ", url});
                super.onPageFinished(view, url);
                if(!url.startsWith("https://open.weixin.qq.com/connect/oauth2") && !url.startsWith
                        ("http://open.weixin.qq.com/connect/oauth2")) {
                    Iterator<PageLifecycleListener> iterator = JsWebActivity.this.jsLoaders.iterator();
                    while(iterator.hasNext()) {
                        iterator.next().onPageFinished();
                    }
                }

                if(JsWebActivity.this.failUrl == null || !url.equals(JsWebActivity.this.failUrl)) {
                    JsWebActivity.this.updateLoadResult(0, null, url);
                }

                JsWebActivity.this.onUrlChanged(url);
                ThreadUtil.removeTask(JsWebActivity.this.finishTask);
                JsWebActivity.this.onPageLoaded();
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JsWebActivity.this.fetchPageShareInfo();
                    }
                }, 1000);

                Logger3.d("JsWebActivity", new Object[]{"page loading time: ", System.currentTimeMillis() - JsWebActivity.this.pageStartTime});
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                JsWebActivity.this.pageStartTime = System.currentTimeMillis();
                Logger3.warn("JsWebActivity.Url", new Object[]{"onPageStarted: ", url});
                url = JsWebActivity.debugReplaceUrl(url, JsWebActivity.getDebugUrlRegex(), JsWebActivity.getDebugUrlReplace());
                super.onPageStarted(view, url, favicon);
                if(StringUtil3.startsWith(url, "http") && (view instanceof WwWebView)) {
                    ((WwWebView) view).setCurrentUrl(url);
                }

                Iterator<PageLifecycleListener> iterator = JsWebActivity.this.jsLoaders.iterator();
                while(iterator.hasNext()) {
                    iterator.next().onPageStarted();
                }

                JsWebActivity.this.jsBridge2.pageReady = false;
                JsWebActivity.this.pageStarted = true;

                if(JsWebActivity.this.delayedReload) {
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshPage(JsWebActivity.this, JsWebActivity.this.getCurrentUrl());
                        }
                    }, 10000);
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                failingUrl = JsWebActivity.debugReplaceUrl(failingUrl, JsWebActivity.getDebugUrlRegex(), JsWebActivity.getDebugUrlReplace());

                Logger3.warn("JsWebActivity.Url", new Object[]{"onReceivedError: ", Integer.valueOf(errorCode), description, failingUrl});
                JsWebActivity.this.updateLoadResult(errorCode, description, failingUrl);

                if(JsWebActivity.this.appId > 0) {
                    WebErrorReport report = new WebErrorReport();
                    report.setAppId(JsWebActivity.this.appId);
                    report.setCorpId(((IAccount) MK.service(IAccount.class)).getCorpId());
                    report.setErrorCode(errorCode);
                    report.setErrorMsg(description);
                    report.setUrl(failingUrl);
                    report.report();
                }
            }

            public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler authHandler, final String host,
                    String title) {
                Logger3.d("JsWebActivity",
                        new Object[]{"onReceivedHttpAuthRequest", Long.valueOf(JsWebActivity.this.lastAuthTime),
                        Long.valueOf(System.currentTimeMillis())});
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
                title = ConfigFactory.getInstance().getPreferences().getString("psw_" + host, "");
                if(!StringUtil3.isEmpty(userName) && !StringUtil3.isEmpty(title)) {
                    authHandler.proceed(userName, title);
                    JsWebActivity.this.lastAuthTime = System.currentTimeMillis();
                    Logger3.d("JsWebActivity", new Object[]{"onReceivedHttpAuthRequest, use saved value"});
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

                    public void onFinishInflate() {
                        input[0] = inputDialog[0].getEditText();
                        input[0].setHint(ResourceUtil.getString(2131829669));
                        input[0].setInputType(129);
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
                            authHandler.proceed(text, input[0].getText().toString());
                        }

                        ConfigFactory.getInstance().getPreferences().setString("name_" + host, text);
                        ConfigFactory.getInstance().getPreferences().setString("psw_" + host, input[0].getText().toString());
                        inputDialog[0] = null;
                        input[0] = null;
                        JsWebActivity.this.lastAuthTime = System.currentTimeMillis();
                        return true;
                    }
                });
            }

            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                if(JsWebActivity.this.appId > 0) {
                    WebErrorReport report = new WebErrorReport();
                    report.setAppId(JsWebActivity.this.appId);
                    report.setCorpId(((IAccount) MK.service(IAccount.class)).getCorpId());
                    report.setErrorCode(response.getStatusCode());
                    report.setUrl(request.getUrl().toString());
                    report.report();
                }

                Logger3.d("JsWebActivity", new Object[]{"onReceivedHttpError", request, response});
            }

            public void onReceivedSslError(WebView view, final SslErrorHandler sslErrorHandler,
                    final SslError sslError) {
                String pageUrl;
                try {
                    pageUrl = view.getUrl();
                }
                catch(Throwable e) {
                    sslErrorHandler.cancel();
                    Logger3.warn("JsWebActivity.Url", new Object[]{"onReceivedSslError: ", e});
                    return;
                }

                String sslUrl = pageUrl;
                try {
                    String errorDesc = sslError.toString();
                    if(errorDesc.lastIndexOf("on URL:") != -1) {
                        String urlInDesc = errorDesc.substring(errorDesc.lastIndexOf("on URL:") + 7 + 1);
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
                    Logger3.warn("JsWebActivity.Url", new Object[]{"onReceivedSslError exception", pageUrl, e});
                    sslUrl = pageUrl;
                }

                try {
                    Logger3.warn("JsWebActivity.Url", new Object[]{"onReceivedSslError: ", sslUrl, sslError.toString()});
                    if(ResourceInterceptor.isTrustedUrl(sslUrl)) {
                        sslErrorHandler.proceed();
                        return;
                    }

                    String host = Uri.parse(sslUrl).getHost();
                    if(host == null || !host.endsWith(".qq.com") && !host.endsWith(".linkedin.com")) {
                        final String errorUrl = sslUrl;
                        JsWebActivity.checkUrlSafe(sslUrl, new CommonCallbacks.CommonCallback() {
                            @Override
                            public void commonCallback(int code, int error, int subError, String msg, Object data) {
                                if(code == 1) {
                                    sslErrorHandler.proceed();
                                }
                                else {
                                    JsWebActivity.this.showLoadError(3, sslError.getPrimaryError(), null, errorUrl, sslErrorHandler);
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
                            if(-1 == which) {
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
                    Logger3.warn("JsWebActivity.Url", new Object[]{"onReceivedSslError: ", e});
                }
            }

            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {
                    if(JsWebActivity.this.appId > 0) {
                        JsWebActivity.checkLoadState(JsWebActivity.this);
                    }

                    WebResourceResponse response = null;
                    if(Build.VERSION.SDK_INT >= 21) {
                        response = ResourceInterceptor.intercept(request.getUrl().toString());
                    }

                    if(response != null) {
                        return response;
                    }

                    if(Build.VERSION.SDK_INT >= 21) {
                        response = LocalIdHelper.load(request.getUrl().toString());
                    }

                    if(response != null) {
                        return response;
                    }

                    if(JsWebActivity.this.enableOffline) {
                        response = OfflineResourceRichWebView.interceptRequest(view, request);
                        Logger3.d("JsWebActivity", new Object[]{"shouldInterceptRequest " + (response != null), request
                                .getUrl().toString()});
                    }

                    if(response != null) {
                        return response;
                    }

                    JsWebActivity.this.reportCorpAppTraffic(request.getUrl().toString(), true);
                    Logger3.d("JsWebActivity", new Object[]{"shouldInterceptRequest", request.getUrl()});
                }
                catch(Throwable e) {
                    Logger3.warn("JsWebActivity.Url", new Object[]{"shouldInterceptRequest resp:", request, " err: ",
                            e});
                }

                return super.shouldInterceptRequest(view, request);
            }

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

                Logger3.d("JsWebActivity", new Object[]{"shouldInterceptRequest22", url});
                return super.shouldInterceptRequest(view, url);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger3.d("JsWebActivity.Url", new Object[]{"shouldOverrideUrlLoading: ", url, JsWebActivity.this.lastOverrideUrl});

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

                if(!TextUtils.isEmpty(scheme) && !scheme.toLowerCase().contains("http")) {
                    return true;
                }

                if(uri.getHost() != null && uri.getHost().endsWith("mp.weixin.qq.com")) {
                    DocDriveAuthHelper.setCookie(url, String.format("wwapp.vid=%1$s", String.valueOf(((IAccount)
                            MK.service(IAccount.class)).getLoginUserId())));
                }

                JsWebActivity.this.lastOverrideUrl = url;
                JsWebActivity.this.reportCorpAppTraffic(url, false);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        if(this.authType != 1 && this.authType != 3 && !UrlUtil.needsAuth(this.mUrl)) {
            this.checkAndLoadUrl();
        }
        else {
            DocDriveAuthHelper.authUrl(this.mUrl, IAccount$_CC.get().getLoginUserId(), new DocDriveAuthHelper
                    .UrlAuthCallback() {
                public void onUrlAuthed(String authedUrl, WwLoginKeys$LoginKeys keys) {
                    Logger3.info("JsWebActivity", new Object[]{"onUrlAuthed", "AUTH_TYPE_ST", authedUrl});
                    JsWebActivity.this.mUrl = authedUrl;
                    JsWebActivity.this.checkAndLoadUrl();
                }
            });
        }
    }

    class FilePreviewHandler implements UrlHandler {

        @Override
        public String name() {
            return "file-preview";
        }

        @Override
        public boolean handle(String url) {
            if(fileActionHelper == null) {
                return false;
            } else if(ILaunch$_CC.get().handleFilePreviewFirst(JsWebActivity.this, url)) {
                fileActionHelper.onFilePreviewed();
                return true;
            } else {
                return false;
            }
        }
    }

    class AddFriendHandler implements UrlHandler {

        @Override
        public String name() {
            return "addfriend";
        }

        @Override
        public boolean handle(String url) {
            if(ILaunch$_CC.get().handleAddFriend(url, new Runnable() {
                        @Override
                        public void run() {
                            JsWebActivity.this.finish();
                        }
                    })) {
                return true;
            } else {
                return false;
            }
        }
    }

    class AutoLinkHandler implements UrlHandler {

        private AutoLinkDetector autoLinkHandler = IWorkLog$_CC.get().initLogAutoLinkHandler(JsWebActivity.this, 4);

        @Override
        public String name() {
            return "auto-link";
        }

        @Override
        public boolean handle(String url) {
            if(autoLinkHandler == null || !autoLinkHandler.handleUrl(url)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
