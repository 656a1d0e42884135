/*
 * Hosts a web-based document editor in a web view and bridges it to native code in both
 * directions. Native-to-page calls go through exec. It adds the javascript: scheme and runs each
 * script on the view's queue once the page is ready, or retries it every 100 ms until then.
 * Readiness comes from the chrome client reporting progress 100, or from a shared retry counter
 * reaching its cap. Page-to-native requests arrive as URLs in shouldOverrideUrlLoading, are parsed
 * by JsApiUtils and dispatched by command name to one DocPreviewViewListener. Format-state
 * messages are also fanned out to weakly held decoration listeners. The web view client also
 * routes resource loads through offline or cache interceptors and reports page open, finish, error
 * and timing records through StatsReporter.
 */
package com.tencent.wework.wedoc.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.nano.MessageNano;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.common.views.OfflineResourceRichWebView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.wedoc.controller.DocPreviewActivity;
import com.tencent.wework.wedoc.listener.DocPreviewViewListener;
import com.tencent.wework.wedoc.model.DocPreviewState;
import com.tencent.wework.wedoc.model.ExcelPreviewState;
import com.tencent.wework.wedoc.utils.DocUtil;
import com.tencent.wework.wedoc.utils.JsApiUtils;
import com.tencent.wework.wedoc.utils.WeDocCacheManager;
import com.tencent.wework.wedoc.utils.WeDocUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.OkHttpClient;

import unnamed.OssLoadingReport;
import unnamed.OssErrorReport;
import unnamed.DebugFlags;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.ImageDataUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.ExcelUtil;
import com.alibaba.fastjson.JSON;
import unnamed.StatsReporter;

/**
 * Readiness is a one-way flag: it starts false and in the shown code only ever becomes true, so
 * after the first load every command runs without waiting.
 */
public class DocPreviewWebView extends WwWebView {
    private static final String TAG = "DocPreviewWebView";
    /**
     * Single host callback for page requests; when it is null, most page commands are dropped,
     * because each branch in doTask checks it first.
     */
    private DocPreviewViewListener listener;
    private boolean isReady = false;
    /**
     * Cap for exec's polling; at 100 attempts the page is treated as ready even if progress 100
     * was never reported.
     */
    private static final int execRepeatCheckMaxCount = 100;
    /**
     * One counter shared by every pending command, not kept per command: with five commands
     * waiting, each 100 ms round adds five, so the cap is reached after about 2 s instead of 10 s.
     */
    private int execRepeatCheckCount = 0;

    private String docKey;

    private OkHttpClient mHttpClient = new OkHttpClient();
    /**
     * Decoration listeners are held through weak references, so registering here does not keep
     * them alive; the set is created on the first add, and cleared references are skipped, not
     * pruned.
     */
    private Set<WeakReference<OnDecorationStateListener>> mStateListenerSet;

    public DocPreviewWebView(Context context) {
        super(context);
        init();
    }

    public DocPreviewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Called from both constructors, so every instance gets the debugging switch, the removal of
     * the interface named searchBoxJavaBridge_ and this file's own client pair; a later
     * setWebViewClient call would bypass the interception and dispatch below.
     */
    protected void init() {
        //WebView启用调试功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Remote debugging is turned on for non-publish builds or when debug mode is set, and
            // only on KitKat and later where the call exists.
            if (!DebugFlags.IS_PUBLISH || DebugFlags.isDebugMode){
                setWebContentsDebuggingEnabled(true);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
        setWebViewClient(new DocPreviewWebViewClient());
        setWebChromeClient(new DocPreviewWebChromeClient());
    }

    /**
     * Form of exec that discards whatever value the script returns.
     */
    private void exec(final String method) {
        exec(method, null);
    }

    /**
     * Example: exec("WeDocs.undo()") before loading ends becomes "javascript:WeDocs.undo()", bumps
     * the shared counter, sees isReady false and reschedules itself in 100 ms; once
     * onProgressChanged reports 100, the next attempt resets the counter to 0 and posts the
     * script, which JsApiUtils runs, handing any result to resultCallback.
     */
    private void exec(final String method, final ValueCallback<String> resultCallback) {
        Logger.debug(TAG, String.format("exec trigger[%s], ready[%s], execRepeatCheckCount[%s]", method, isReady, execRepeatCheckCount));
        String finalMethod = method;
        // The prefix check stops retries, which re-enter with the already prefixed string, and
        // callers like updateFileName that pass a full URL, from getting a second javascript:
        // prefix.
        if (!method.startsWith("javascript:")) {
            finalMethod = "javascript:" + method;
        }
        execRepeatCheckCount++;
        // The OR keeps readiness sticky and forces it once the counter reaches the cap, so
        // commands still run if progress never reports 100.
        isReady = isReady || execRepeatCheckMaxCount <= execRepeatCheckCount;
        if (isReady) {
            // Resetting on success gives the next waiting period a fresh budget of 100 attempts,
            // still shared by all waiting commands.
            execRepeatCheckCount = 0;
            final String fFinalMethod = finalMethod;
            // Even when ready, the script is posted rather than run inline, so it always executes
            // from the view's message queue.
            post(new Runnable() {
                @Override
                public void run() {
                    JsApiUtils.executeJavaScript(DocPreviewWebView.this, fFinalMethod, resultCallback);
                }
            });
        } else {
            final String fFinalMethod = finalMethod;
            // Each waiting command polls on its own 100 ms timer and carries the same callback, so
            // a late result still reaches the original caller.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    exec(fFinalMethod, resultCallback);
                }
            }, 100);
        }
    }

    /**
     * Chrome client whose only added behaviour is marking the page ready; the dialog and console
     * overrides just delegate to the base class.
     */
    public class DocPreviewWebChromeClient extends WebChromeClient {
        protected DocPreviewWebChromeClient() {
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
            return super.onJsAlert(webView, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
            return super.onJsConfirm(webView, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(webView, url, message, defaultValue, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // Progress 100 is the signal that releases commands waiting in exec.
            if (newProgress == 100) {
                Logger.debug(TAG, "onProgressChanged 100");
                isReady = true;
            }
        }
    }

    /**
     * Web view client that reports page lifecycle to stats, redirects resource loading to offline
     * or cached copies and turns bridge URLs into native calls.
     */
    public class DocPreviewWebViewClient extends WebViewClient {

        /**
         * Start of the current page load in epoch milliseconds, written by onPageStarted and read
         * by onPageFinished.
         */
        private long startTime = 0;

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            requestFocus();
            Logger.debug(TAG, "wedoc page finish   ", System.currentTimeMillis() - WeDocUtil.startTime);
            // Page finish is reported with code 0 under the doc_err scene, through the same path
            // used for real errors.
            reportOssLog(0, url, "doc_err");

            // The timing record is built inside try, so a null url or a serialisation failure only
            // logs a warning instead of breaking the callback.
            try {
                OssLoadingReport logReport = new OssLoadingReport();
                logReport.webviewInitTime = DocPreviewActivity.mWebviewPrepareTime;
                logReport.loadingTime = System.currentTimeMillis() - startTime;
                logReport.url = url.getBytes();
                Logger.debug(TAG, "osslog loading time   ", logReport.loadingTime, "webview init time ", logReport.webviewInitTime);
                // The timing record is sent only when DocPreviewActivity recorded a nonzero web
                // view preparation time; otherwise the measured loading time is only logged.
                if (logReport.webviewInitTime != 0)
                    StatsReporter.report(80000645, MessageNano.toByteArray(logReport));
            } catch (Exception e) {
                Logger.warn(TAG, e);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Recorded before reporting, so the loading time measured in onPageFinished spans from
            // this point.
            startTime = System.currentTimeMillis();
            Logger.debug(TAG, "wedoc page start   ", System.currentTimeMillis() - WeDocUtil.startTime);
            // Open event reported with error code 0 under the doc_open scene.
            reportOssLog(0, url, "doc_open");
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Network-level failures report the web view's error code with the failing request's
            // URL, which may be a subresource rather than the page itself.
            reportOssLog(webResourceError.getErrorCode(), webResourceRequest.getUrl()
                    .toString(), "doc_err");
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            // HTTP failures reuse the same report, with the status code, such as 404, put in
            // errorCode.
            reportOssLog(webResourceResponse.getStatusCode(), webResourceRequest.getUrl()
                    .toString(), "doc_err");
        }

        /**
         * Returning null lets the web view fetch the resource itself; a non-null response replaces
         * the network load.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            WebResourceResponse webResourceResponse = null;
            String url;
            try {
                url = webResourceRequest.getUrl()
                        .toString();
                Logger.debug(TAG, "request url ", url);
                // When offline resources are enabled, their interceptor decides alone: its result,
                // even null, is returned and the cache manager is never consulted.
                if (DebugFlags.enableOfflineResource) {
                    webResourceResponse = OfflineResourceRichWebView.interceptRequest(webView, webResourceRequest);
                    final String path = webResourceRequest.getUrl()
                            .toString();
                    Logger.debug(TAG, "shouldInterceptRequest " + (webResourceResponse != null), path);
                    Logger.debug(TAG, "wedoc start request  ", System.currentTimeMillis() - WeDocUtil.startTime, "url ", url);
                    return webResourceResponse;
                }
                // The cache path needs all four switches on and the URL not to contain
                // ignorlocaldiff=true, which sends that request to the network instead.
                if (WeDocCacheManager.cacheSwitch && DebugFlags.enableWeDocCache && !url.contains("ignorlocaldiff=true") && !DebugFlags.cacheConfig.isDisabled()) {
                    Logger.debug(TAG, "wedoc start request  ", System.currentTimeMillis() - WeDocUtil.startTime, "url ", url);
                    // The cast holds as long as this client is the one init installed on a
                    // DocPreviewWebView.
                    return WeDocCacheManager.getInstance()
                            .interceptRequest((DocPreviewWebView) webView, webResourceRequest);
                }
            } catch (Exception e) {
                // Any exception falls through to null, so a failing interceptor turns into a
                // normal network load.
                Logger.error(TAG, "shouldInterceptRequest error:", e);
            }
            return null;
        }

        /**
         * JsApiUtils parses the bridge URL and calls doTask with the command name in params, its
         * payload in content and the page-side callback name; the returned status tells the web
         * view whether the URL was consumed.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            final boolean status = JsApiUtils.handleJSRequest(url, new JsApiUtils.JSAPIDelegate() {
                @Override
                public void executeJavaScript(String js) {
                    // Lets JsApiUtils reply to the page through the same view that issued the
                    // request.
                    JsApiUtils.executeJavaScript(view, js, null);
                }

                @Override
                public void doTask(String params, String content, String callback) {
                    Logger.debug(TAG, "shouldOverrideUrlLoading() handleJSRequest-->params:", params, content, callback);
                    // Requests without a command name are ignored, and names not matched below are
                    // dropped without effect.
                    if (params == null) {
                        return;
                    }
                    // closeWebView still answers the page's callback even when no listener is set.
                    if (params.equals("closeWebView")) {
                        if (null != listener) {
                            listener.closeWebView();
                        }
                        JsApiUtils.executeJavaScript(view, JsApiUtils.handleCloseWebView(callback), null);
                    } else if (params.equals("docLogin")) {
                        if (null != listener) {
                            listener.autoDocLogin(view, callback);
                        }
                    } else if (params.equals("isXlsOnLeft")) {
                        if (null != listener) {
                            listener.isXlsOnLeft(content);
                        }
                    } else if (params.equals("syncDocFormat")) {
                        // Format state is parsed into a fresh object; on a parse error the partly
                        // filled or default state is still forwarded, while empty content sends
                        // nothing at all.
                        DocPreviewState state = new DocPreviewState();
                        if (!StringUtil.isEmpty(content)) {
                            Logger.debug(TAG, "syncDocFormat params:", content);
                            try {
                                state.parse(content);
                            } catch (Exception e) {
                                Logger.warn(TAG, "parse state error:", e);
                            }
                            if (null != listener) {
                                listener.onSyncDocFormat(state);
                            }
                            // Decoration listeners are notified whether or not a host listener
                            // exists.
                            notifyWordStateChanged(state);
                        }
                    } else if (params.equals("msgLogicReady")) {
                        if (null != listener) {
                            listener.onLogicReady();
                        }
                    } else if (params.equals("insertImageFinish")) {
                        if (null != listener) {
                            listener.onInsertImageFinish();
                        }
                    } else if (params.equals("syncTableFormat")) {
                        if (null != listener) {
                            listener.onSyncTableFormat();
                        }
                    } else if (params.equals("enableSendButton")) {
                        if (!StringUtil.isEmpty(content)) {
                            // Example: {"enable":1} enables sending; {"enable":0}, {"enable":2},
                            // or a missing key (which getIntValue reads as 0) disables it.
                            JSONObject item = JSON.parseObject(content);
                            if (null != item) {
                                int enableSend = item.getIntValue("enable");
                                boolean enable = enableSend == 1;
                                if (null != listener) {
                                    listener.onEnableSendButton(enable);
                                }
                            }
                        }
                    } else if (params.equals("onAbstractCallback")) {
                        if (null != listener) {
                            listener.onAbstractCallback(content);
                        }
                    } else if (params.equals("onIsUpdateCallback")) {
                        if (null != listener) {
                            listener.onIsUpdateCallback(content);
                        }
                    } else if (params.equals("updateAuthority")) {
                        // updateAuthority and onAuthorityCallback both reach onAuthorityChanged
                        // with the raw content.
                        if (null != listener) {
                            listener.onAuthorityChanged(content);
                        }
                    } else if (params.equals("localLog")) {
                        if (null != listener) {
                            listener.onLogcatOutput(content);
                        }
                    } else if (params.equals("onUnload")) {
                        if (null != listener) {
                            listener.onUnload(callback);
                        }
                    } else if (params.equals("onAuthorityCallback")) {
                        if (null != listener) {
                            listener.onAuthorityChanged(content);
                        }
                    } else if (params.equals("showConflict")) {
                        if (null != listener) {
                            listener.showConflict();
                        }
                    } else if (params.equals("getLocalImage")) {
                        // Needs no listener: the image for imageId is decoded off the main thread,
                        // recompressed as JPEG, Base64 encoded and returned to the page's
                        // callback; if decoding yields no bitmap, the page gets no reply.
                        if (!StringUtil.isEmpty(content)) {
                            JSONObject item = JSON.parseObject(content);
                            if (null != item) {
                                String imageId = item.getString("imageId");
                                final String path = DocUtil.getPostImgErrorPath(imageId);
                                ThreadUtil.runOnBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        Bitmap bitmap = BitmapUtil.loadBitmap(path, 1, 1.0f);
                                        if (null != bitmap) {
                                            byte[] imageBytes = BitmapUtil.compressBitmap(Bitmap.CompressFormat.JPEG, bitmap);
                                            final String imageBase64 = ImageDataUtil.encode(imageBytes, imageBytes.length);
                                            // Script execution moves back to the main thread,
                                            // where the web view has to be driven.
                                            ThreadUtil.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    JsApiUtils.executeJavaScript(view, JsApiUtils.handleGetLocalImage(imageBase64, callback), null);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    } else if (params.equals("showAuthority")) {
                        if (null != listener) {
                            listener.showAuthority(content);
                        }
                    } else if (params.equals("syncExcelFormat")) {
                        // Same parse-then-forward rule as syncDocFormat, using the Excel state
                        // type and the Excel notification.
                        if (!StringUtil.isEmpty(content)) {
                            ExcelPreviewState state = new ExcelPreviewState();
                            Logger.debug(TAG, "syncExcelFormat params:", content);
                            try {
                                state.parse(content);
                            } catch (Exception e) {
                                Logger.warn(TAG, "parse state error:", e);
                            }
                            if (null != listener) {
                                listener.onSyncExcelFormat(state);
                            }
                            notifyExcelStateChanged(state);
                        }
                    } else if (params.equals("getMailDocData")) {
                        // Data requests such as mail data, net state, clipboard, cookies and links
                        // pass the callback name on, so the host can answer the page later.
                        if (null != listener) {
                            Logger.debug(TAG, "wedoc  start get local data");
                            listener.onGetMailData(content, callback);
                        }
                    } else if (params.equals("getNetState")) {
                        if (null != listener) {
                            listener.onGetNetState(content, callback);
                        }
                    }
                    else if (params.equals("selectPerson")) {
                        if (null != listener) {
                            listener.onSelectPerson(callback);
                        }
                    } else if (params.equals("viewProfile")) {
                        if (null != listener) {
                            listener.onViewProfile(content);
                        }
                    } else if (params.equals("discuss")) {
                        if (null != listener) {
                            listener.onDiscuss(content);
                        }
                    } else if (params.equals("invokeGroupChat")) {
                        if (null != listener) {
                            listener.invokeGroupChat(content);
                        }
                    } else if (params.equals("registerGroupChat")) {
                        if (null != listener) {
                            listener.registerGroupChat(content);
                        }
                    } else if (params.equals("deleteCache")) {
                        if (null != listener) {
                            listener.deleteCache();
                        }
                    }
                    else if (params.equals("writeToPasteBoard")) {
                        if (null != listener) {
                            listener.writeToPasteBoard(content, callback);
                        }
                    }
                    else if (params.equals("readFromPasteBoard")) {
                        if (null != listener) {
                            listener.readFromPasteBoard(content, callback);
                        }
                    }
                    else if (params.equals("notifyOnlineUsersLength")) {
                        if (null != listener) {
                            listener.notifyOnlineUserNum(content);
                        }
                    }
                    else if (params.equals("getClientCookies")) {
                        if (null != listener) {
                            listener.getClientCookies(content, callback);
                        }
                    }
                    else if (params.equals("openDocLink")) {
                        if (null != listener) {
                            listener.openDocLink(content, callback);
                        }
                    }
                    else if (params.equals("hideLoading")) {
                        if (null != listener) {
                            listener.hideLoading(callback);
                        }
                    }
                    else if (params.equals("showLoading")) {
                        if (null != listener) {
                            listener.showLoading(callback);
                        }
                    }
                    else if (params.equals("hideKeyboard")) {
                        if (null != listener) {
                            listener.hideKeyboard(callback);
                        }
                    }
                    else if (params.equals("showKeyboard")) {
                        if (null != listener) {
                            listener.showKeyboard(callback);
                        }
                    }
                }
            });
            return status;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns most page commands into no-ops.
     */
    public void setListener(DocPreviewViewListener listener) {
        this.listener = listener;
    }

    public void updateFileName(String fileName) {
        // Strings are embedded through JSON.toJSONString, which quotes and escapes them: a name
        // a"b becomes "a\"b" and null becomes null. The javascript: prefix here is left as is by
        // exec.
        String cmd = "javascript:window.editor.fileInfo.updateFileName(" + JSON.toJSONString(fileName) + ")";
        exec(cmd);
    }

    public void fileAuthority(String con) {
        String cmd = "WeDocs.fileAuthority(" + JSON.toJSONString(con) + ")";
        exec(cmd);
    }

    public void deselectComment() {
        String cmd = "WeDocs.deselectComment()";
        exec(cmd);
    }

    public void setKeyboardHeight(int heigh) {
        // The height is inlined as a bare integer, so 300 gives WeDocs.setKeyboardHeight(300).
        String cmd = "WeDocs.setKeyboardHeight(" + heigh + ")";
        exec(cmd);
    }

    public void updateContent(String content) {
        String cmd = "WeDocs.insertText(" + JSON.toJSONString(content) + ")";
        exec(cmd);
    }

    public void updateGroupChat(String json) {
        // Unlike the string commands, json is spliced in raw, so the caller must pass a valid
        // script expression such as an object literal; bindGroupChat and mentionPerson follow the
        // same rule.
        String cmd = "WeDocs.updateGroupChat(" + json + ")";
        exec(cmd);
    }

    public void bindGroupChat(String json) {
        String cmd = "WeDocs.bindGroupChat(" + json + ")";
        exec(cmd);
    }

    /**
     * 加载文档标题
     */
    public void getTitle(ValueCallback<String> callback) {
        // The value the page evaluates for the fileName key arrives later through callback, after
        // exec has run the script.
        String cmd = "WeDocs.get('fileName')";
        exec(cmd, callback);
    }

    public void updateAuthority(boolean code) {
        // true sends the string '20' and false sends '10'.
        String cmd = "WeDocs.updateAuthority('" + (code ? "20" : "10") + "')";
        exec(cmd);
    }

    public void updateDocKey(String key) {
        String cmd = "WeDocs.updateDocKey(" + JSON.toJSONString(key) + ")";
        exec(cmd);
    }

    /**
     * Only stores the key on this view; the page is told of a new key only through updateDocKey.
     */
    public void setDocKey(String docKey) {
        this.docKey = docKey;
    }

    /**
     * 获取摘要
     */
    @Deprecated
    public void getAbstract(ValueCallback<String> callback) {
        // Expects the abstract as the script's return value; the keyed overload below discards any
        // return value.
        String cmd = "WeDocs.getAbstract()";
        exec(cmd, callback);
    }

    public void getAbstract(String key) {
        String cmd = "WeDocs.getAbstract(" + JSON.toJSONString(key) + ")";
        exec(cmd);
    }

    public void isUpdateLongText(String clientimglist) {
        String cmd = "WeDocs.isUpdateLongText(" + JSON.toJSONString(clientimglist) + ")";
        exec(cmd);
    }

    public void keyboardHeight(float height, float duration) {
        // Both numbers are sent as quoted strings in Java float form, so height 320 and duration
        // 0.25 give WeDocs.keyboardHeight('320.0', '0.25').
        String cmd = "WeDocs.keyboardHeight('" + height + "', '" + duration + "')";
        exec(cmd);
    }

    public void keyboardDidShow() {
        String cmd = "WeDocs.keyboardDidShow()";
        exec(cmd);
    }

    public void keyboardDidHide() {
        String cmd = "WeDocs.keyboardDidHide()";
        exec(cmd);
    }

    /**
     * 插入图片
     */
    public void insertImageUrl(ArrayList<String> imgid) {
        // The list is serialised to a JSON array, so ids a and b become ["a","b"].
        String cmd = "WeDocs.insertImageSrcs(" + JSON.toJSONString(imgid) + ")";
        exec(cmd);
    }

    /**
     * 讨论
     */
    public void discuss() {
        String cmd = "WeDocs.discussMenuClicked()";
        exec(cmd);
    }

    /**
     * 插入表格
     */
    public void insertTable() {
        String cmd = "WeDocs.insertTable()";
        exec(cmd);
    }

    /**
     * 增加评论
     */
    public void createComment() {
        String cmd = "WeDocs.createComment()";
        exec(cmd);
    }

    public void getFormats() {
        String cmd = "WeDocs.getFormats()";
        exec(cmd);
    }

    /**
     * 删除评论
     */
    public void removeComment(String discussId, String commodId) {
        String cmd = "WeDocs.removeComment(" + JSON.toJSONString(discussId) + ", " + JSON.toJSONString(commodId) + ")";
        exec(cmd);
    }

    /**
     * 获取在线人数
     */
    public void getOnlineReaderInfo(ValueCallback<String> callback) {
        String cmd = "WeDocs.getOnlineUsers()";
        exec(cmd, callback);
    }

    /*************************编辑器相关操作接口***************************/

    public void toggleFormat(String format) {
        String cmd = "WeDocs.toggleFormat(" + JSON.toJSONString(format) + ")";
        exec(cmd);
    }

    public void format(String format, String value) {
        String cmd = "WeDocs.format(" + JSON.toJSONString(format) + ", " + JSON.toJSONString(value) + ")";
        exec(cmd);
    }

    public void format(String format) {
        String cmd = "WeDocs.format(" + JSON.toJSONString(format) + ")";
        exec(cmd);
    }

    public void toggleFontStyle(String style) {
        // Sends exactly the same command as toggleFormat.
        String cmd = "WeDocs.toggleFormat(" + JSON.toJSONString(style) + ")";
        exec(cmd);
    }

    public void setParagraphSpot(String style) {
        // Paragraph bullets are the list format toggled with a style value.
        String cmd = "WeDocs.toggleFormat('list'," + JSON.toJSONString(style) + ")";
        exec(cmd);
    }

    public void setTitle() {
        String cmd = "WeDocs.toggleTitle()";
        exec(cmd);
    }

    public void setToDo() {
        // To-do items are toggled as the task-list format.
        String cmd = "WeDocs.toggleFormat('task-list')";
        exec(cmd);
    }

    public void setAlign(String style) {
        String cmd = "WeDocs.format('align'," + JSON.toJSONString(style) + ")";
        exec(cmd);
    }

    public void redo() {
        String cmd = "WeDocs.redo()";
        exec(cmd);
    }

    public void undo() {
        String cmd = "WeDocs.undo()";
        exec(cmd);
    }

    public void tableRemoveRow() {
        String cmd = "WeDocs.tableRemoveRow()";
        exec(cmd);
    }

    public void tableRemoveCol() {
        String cmd = "WeDocs.tableRemoveCol()";
        exec(cmd);
    }

    public void tableInsertRow() {
        String cmd = "WeDocs.tableInsertRow()";
        exec(cmd);
    }

    public void tableInsertCol() {
        String cmd = "WeDocs.tableInsertCol()";
        exec(cmd);
    }

    public void setHeaderStyle(String style) {
        String cmd = "WeDocs.format('header', " + JSON.toJSONString(style) + ")";
        exec(cmd);
    }

    public void setFormBackgroundColor(int color) {
        String colorStr = DocUtil.colorToString(color);
        // Colours are converted by DocUtil.colorToString and wrapped in single quotes, not
        // JSON-escaped; setColor does the same for text colour.
        String cmd = "WeDocs.format('background', '" + colorStr + "')";
        exec(cmd);
    }

    public void setColor(int color) {
        String colorStr = DocUtil.colorToString(color);
        String cmd = "WeDocs.format('color', '" + colorStr + "')";
        exec(cmd);
    }

    public void setFontSize(int fontSize) {
        String cmd = "WeDocs.format('size', " + fontSize + ")";
        exec(cmd);
    }

    public void setSyncTips(String tips) {
        String cmd = "WeDocs.setSyncText(" + JSON.toJSONString(tips) + ")";
        exec(cmd);
    }

    public void blur() {
        String cmd = "WeDocs.blur()";
        exec(cmd);
    }

    public void focus() {
        String cmd = "WeDocs.focus()";
        exec(cmd);
    }

    public void setValueExcel(String value) {
        // Only non-empty values go through ExcelUtil.encodeValue before being wrapped in single
        // quotes; an empty string stays empty and null is written as 'null'.
        if (!StringUtil.isEmpty(value)) {
            value = ExcelUtil.encodeValue(value);
        }
        String cmd = "WeDocs.format('setValue', '" + value + "')";
        exec(cmd);
    }

    /**
     * Reports the same flag exec checks, so it also turns true when the retry cap forces
     * readiness.
     */
    public boolean isReady() {
        return isReady;
    }


    /**
     * Sends one event record per call; blank pages and favicon requests are skipped, and any
     * exception, including one from a null url, is only logged.
     */
    private void reportOssLog(int errorcode, String url, String scene) {
        try {
            if (url.equals("about:blank") || url.contains("/favicon.ico")) {
                return;
            }
            OssErrorReport ossErrorReport = new OssErrorReport();
            ossErrorReport.errorCode = errorcode;
            ossErrorReport.url = url.getBytes();
            ossErrorReport.itemname = scene.getBytes();
            Logger.debug(TAG, "osslog onReceivedError   ", ossErrorReport.errorCode, "url", url, "scene ", scene);
            StatsReporter.report(80000644, MessageNano.toByteArray(ossErrorReport));
        } catch (Exception e) {
            Logger.warn(TAG, e);
        }
    }

    // @mention 文档里有用户被@时进行相关操作
    public void mentionPerson(String callback) {
        String cmd = "WeDocs.mention(" + callback + ")";
        Logger.debug(TAG, cmd);
        exec("WeDocs.mention(" + callback + ")");
    }


    /**
     * Receives word and Excel format state that the page pushes through syncDocFormat and
     * syncExcelFormat.
     */
    public interface OnDecorationStateListener {
        void onWordStateChangeListener(DocPreviewState state);

        void onExcelStateChangeListener(ExcelPreviewState state);
    }

    /**
     * Duplicates are found by equals on the referents, not by the set, because two WeakReference
     * objects to the same listener are distinct entries; null listeners are ignored.
     */
    public void addDecorationStateListener(OnDecorationStateListener listener) {
        if (listener != null) {
            boolean isAdd = true;
            if (ResourceUtil.size(mStateListenerSet) > 0) {
                Iterator iterator = mStateListenerSet.iterator();
                while (iterator.hasNext()) {
                    WeakReference<OnDecorationStateListener> temp = (WeakReference<OnDecorationStateListener>) iterator.next();
                    // Cleared references are skipped here but stay in the set.
                    if (temp == null || temp.get() == null) {
                        continue;
                    }
                    if (temp.get().equals(listener)) {
                        isAdd = false;
                        break;
                    }
                }
            }
            if (isAdd) {
                Logger.info(TAG, "addObserver OnDecorationStateListener", listener);
                if (mStateListenerSet == null) {
                    mStateListenerSet = new HashSet<>();
                }
                mStateListenerSet.add(new WeakReference<>(listener));
            }
        }
    }

    /**
     * Removes every live entry equal to listener through the iterator, so the set is not modified
     * behind the loop.
     */
    public void removeDecorationStateListener(OnDecorationStateListener listener) {
        if (listener != null && ResourceUtil.size(mStateListenerSet) > 0) {
            Iterator iterator = mStateListenerSet.iterator();
            while (iterator.hasNext()) {
                WeakReference<OnDecorationStateListener> temp = (WeakReference<OnDecorationStateListener>) iterator.next();
                if (temp == null || temp.get() == null) {
                    continue;
                }
                if (temp.get().equals(listener)) {
                    Logger.info(TAG, "removeObserver OnDecorationStateListener", listener);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Calls each live listener in the set's iteration order, which HashSet does not fix; cleared
     * references are skipped.
     */
    private void notifyWordStateChanged(DocPreviewState state) {
        if (!ResourceUtil.isEmpty(mStateListenerSet)) {
            for (WeakReference<OnDecorationStateListener> listenerRef : mStateListenerSet) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onWordStateChangeListener(state);
                }
            }
        }
    }

    /**
     * Excel counterpart of notifyWordStateChanged, called from the syncExcelFormat command.
     */
    private void notifyExcelStateChanged(ExcelPreviewState state) {
        if (!ResourceUtil.isEmpty(mStateListenerSet)) {
            for (WeakReference<OnDecorationStateListener> listenerRef : mStateListenerSet) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onExcelStateChangeListener(state);
                }
            }
        }
    }
}
