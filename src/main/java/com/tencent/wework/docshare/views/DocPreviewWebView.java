/*
 * Wraps an embedded web document editor in a WebView and drives it from native code. Public
 * methods build `WeDocs.*` JavaScript calls and pass them to `exec`, which holds them back until
 * the page is ready. `DocPreviewWebChromeClient` flips the shared `isReady` flag at full load
 * progress. `DocPreviewWebViewClient` streams page resources through `DelayDocInputStream` using
 * the key from `setDocKey`, and it dispatches the page's bridge calls to the `listener` and
 * `decorationStateListener` callbacks.
 */
package com.tencent.wework.docshare.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.docshare.listener.DocPreviewViewListener;
import com.tencent.wework.docshare.model.DocPreviewState;
import com.tencent.wework.docshare.net.DelayDocInputStream;
import com.tencent.wework.docshare.utils.DocUtil;
import com.tencent.wework.docshare.utils.JsApiUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppConfig;
import unnamed.BitmapUtil;
import unnamed.ImageDataUtil;
import com.alibaba.fastjson.JSON;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

public class DocPreviewWebView extends WwWebView {

    private static final String TAG = "DocPreviewWebView";
    /**
     * Counts `exec` invocations, retries included, not elapsed time; with 100 ms between retries
     * this gives roughly ten seconds before the ready gate is forced open.
     */
    private static final int execRepeatCheckMaxCount = 100;

    private String docKey;
    private boolean isReady = false;
    /**
     * Shared by every pending call, so several queued calls advance it together and reach the
     * limit sooner; it resets to 0 on each call that runs.
     */
    private int execRepeatCheckCount = 0;

    private DocPreviewViewListener listener;
    private OnDecorationStateListener decorationStateListener;

    public DocPreviewWebView(Context context) {
        super(context);
        init();
    }

    public DocPreviewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void exec(String jsCode) {
        exec(jsCode, null);
    }

    /**
     * Retries go back through this method, so each attempt counts against the limit. Example: the
     * page never reaches 100% progress; the first call sets the counter to 1. Each 100 ms retry
     * adds one, and on the 100th invocation, about 9.9 s later, `isReady` is forced true. It then
     * stays true for every later call.
     */
    private void exec(final String jsCode, final ValueCallback<String> resultCallback) {
        Logger.d(TAG, String.format("exec trigger[%s], ready[%s], execRepeatCheckCount[%s]", jsCode, isReady, execRepeatCheckCount));
        // 默认js前缀加载js代码前面
        String js;
        if (!jsCode.startsWith("javascript:")) {
            js = "javascript:" + jsCode;
        } else {
            js = jsCode;
        }

        // 避免长时间没有反应
        ++execRepeatCheckCount;
        // Once the counter reaches the limit, `isReady` is latched true even if the page never
        // reported full progress, so no call can wait forever.
        isReady = isReady || execRepeatCheckCount >= execRepeatCheckMaxCount;

        if (isReady) {

            execRepeatCheckCount = 0;

            // Posting to the view's queue makes the script run on the UI thread after anything
            // already queued, whatever thread called `exec`.
            post(new Runnable() {
                @Override
                public void run() {
                    JsApiUtils.executeJavaScript(DocPreviewWebView.this, js, resultCallback);
                }
            });
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passes the already-prefixed `js`, so the `startsWith` check on re-entry
                    // leaves it unchanged and the prefix is never doubled.
                    exec(js, resultCallback);
                }
            }, 100);
        }
    }

    private void init() {

        // 远程调试文档编辑界面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote content debugging is turned on only for builds that are unpublished or have
            // debugging enabled.
            if (!AppConfig.IS_PUBLISH || AppConfig.DEBUG_ENABLED) {
                this.setWebContentsDebuggingEnabled(true);
            }
        }

        // 移除系统注入的JS接口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            removeJavascriptInterface("searchBoxJavaBridge_");
        }

        // Both clients are inner classes, so they read and write this view's `docKey`, `listener`
        // and `isReady` fields directly.
        setWebViewClient(new DocPreviewWebViewClient());
        setWebChromeClient(new DocPreviewWebChromeClient());
    }

    public void blur() {
        exec("WeDocs.blur()");
    }

    public void createComment() {
        exec("WeDocs.createComment()");
    }

    public void deselectComment() {
        exec("WeDocs.deselectComment()");
    }

    public void fileAuthority(String jsonStr) {
        // `JSON.toJSONString` on a String yields a quoted, escaped JavaScript string literal. For
        // example, `it's "x"` becomes `"it's \"x\""`, so quotes in the data cannot end the
        // argument early.
        exec("WeDocs.fileAuthority(" + JSON.toJSONString(jsonStr) + ")");
    }

    public void focus() {
        exec("WeDocs.focus()");
    }

    @Deprecated
    public void getAbstract(ValueCallback<String> callback) {
        // The result reaches `callback` through the `executeJavaScript` value callback. The
        // `String` overload below instead expects the page to answer through the
        // `onAbstractCallback` bridge action.
        exec("WeDocs.getAbstract()", callback);
    }

    public void getFormats() {
        exec("WeDocs.getFormats()");
    }

    public void insertImageUrl(ArrayList<String> images) {
        String imageJson = JSON.toJSONString(images);
        // `toJSONString` on the list produces a JSON array literal, such as `["a.png","b.png"]`,
        // which is used directly as the JavaScript argument.
        String jsMethod = String.format("WeDocs.insertImageSrcs(%s)", imageJson);
        exec(jsMethod);
    }

    public void insertTable() {
        exec("WeDocs.insertTable()");
    }

    /**
     * True once the page has reached 100% progress or `exec` has hit its retry limit.
     */
    public boolean isReady() {
        return isReady;
    }

    public void isUpdateLongText(String jsonStr) {
        exec("WeDocs.isUpdateLongText(" + JSON.toJSONString(jsonStr) + ")");
    }

    public void redo() {
        exec("WeDocs.redo()");
    }

    public void removeComment(String commentId, String content) {
        exec("WeDocs.removeComment(" + JSON.toJSONString(commentId) + ", " + JSON.toJSONString(content) + ")");
    }

    public void setColor(int newColor) {
        String colorHex = DocUtil.colorToString(newColor);
        // The hex text from `DocUtil.colorToString` is wrapped in single quotes, so the page
        // receives it as a string argument.
        String jsMethod = String.format("WeDocs.format('color', '%s')", colorHex);
        exec(jsMethod);
    }

    public void setDecorationStateListener(OnDecorationStateListener listener) {
        this.decorationStateListener = listener;
    }

    public void setDocKey(String docKey) {
        // Must be set before the page starts loading, because `shouldInterceptRequest` hands this
        // value to every stream it creates.
        this.docKey = docKey;
    }

    public void setFontSize(int newSize) {
        // The size is formatted as a bare number, so the page receives a numeric argument and not
        // a string.
        String jsMethod = String.format("WeDocs.format('size', %s)", newSize);
        exec(jsMethod);
    }

    public void setKeyboardHeight(int height) {
        String jsMethod = String.format("WeDocs.setKeyboardHeight(%s)", height);
        exec(jsMethod);
    }

    public void setListener(DocPreviewViewListener listener) {
        this.listener = listener;
    }

    public void setParagraphSpot(String isB) {

        // Any casing of "false" is inserted as the JavaScript boolean literal `false`; any other
        // value is sent as a quoted string.
        if ("false".equalsIgnoreCase(isB)) {
            exec("WeDocs.toggleFormat('list'," + isB + ")");
        } else {
            exec("WeDocs.toggleFormat('list'," + JSON.toJSONString(isB) + ")");
        }
    }

    public void setSyncTips(String data) {
        exec("WeDocs.setSyncText(" + JSON.toJSONString(data) + ")");
    }

    public void setTitle() {
        exec("WeDocs.toggleTitle()");
    }

    public void setToDo() {
        exec("WeDocs.toggleFormat('task-list')");
    }

    public void tableInsertCol() {
        exec("WeDocs.tableInsertCol()");
    }

    public void tableInsertRow() {
        exec("WeDocs.tableInsertRow()");
    }

    public void tableRemoveCol() {
        exec("WeDocs.tableRemoveCol()");
    }

    public void tableRemoveRow() {
        exec("WeDocs.tableRemoveRow()");
    }

    public void getAbstract(String docId){
        String jsMethod = "WeDocs.getAbstract(" + JSON.toJSONString(docId) + ")";
        exec(jsMethod);
    }

    public void toggleBold() {
        exec("WeDocs.toggleFormat('bold')");
    }

    public void undo() {
        exec("WeDocs.undo()");
    }

    public void updateAuthority(boolean isEdit) {
        // Maps edit rights to the string '20' and read-only to '10', both quoted as strings.
        String jsMethod = "WeDocs.updateAuthority('" + (isEdit ? 20 : 10) + "')";
        exec(jsMethod);
    }

    public void updateContent(String jsonStr) {
        exec("WeDocs.insertText(" + JSON.toJSONString(jsonStr) + ")");
    }

    public void updateDocKey(String ticket) {
        String jsMethod = "WeDocs.updateDocKey(" + JSON.toJSONString(ticket) + ")";
        exec(jsMethod);
    }

    public void updateFileName(String filename) {
        // Already carries the `javascript:` prefix, which `exec` keeps as is. The call targets
        // `window.editor` directly, not the `WeDocs` object.
        String jsMethod = String.format("javascript:window.editor.fileInfo.updateFileName(%s)", JSON.toJSONString(filename));
        exec(jsMethod);
    }

    protected class DocPreviewWebViewClient extends WebViewClient {

        /**
         * Set in `onPageStarted` so that `onPageFinished` can log the load duration in
         * milliseconds.
         */
        private long startTime = 0;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            long loadPageTime = System.currentTimeMillis();
            Logger.d(TAG, "loadPage time:" + (loadPageTime - startTime));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            startTime = System.currentTimeMillis();
            super.onPageStarted(view, url,favicon);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView webview, WebResourceRequest request) {
            try {
                String url = request.getUrl().toString();
                Logger.d(TAG, "header:" + request.getRequestHeaders());
                if (!StringUtil.isEmpty(url) && needIntercept(request.getUrl().toString(),request)) {
                    Logger.d(TAG, "intercept url:" + url);
                    DelayDocInputStream inputStream = new DelayDocInputStream(url, docKey, request.getRequestHeaders());

                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Access-Control-Allow-Origin", "*");
                    headers.put("Access-Control-Allow-Headers", "Content-Type");
                    headers.put("timing-allow-origin", "*");
                    // Copied after the three CORS entries, so a request header with the same name
                    // replaces that entry in the response headers.
                    headers.putAll(request.getRequestHeaders());

                    String format;
                    // Local spreadsheet and word pages are always labelled `text/html`. Other
                    // resources reuse the request's Accept header value as the response MIME type.
                    if (url.contains("localexcel=1") || url.contains("localword=1")) {
                        format = "text/html";
                    } else {
                        format = request.getRequestHeaders().get("Accept");
                    }

                    String encoding = "";
                    int status = 200;
                    String msg = "OK";
                    WebResourceResponse response = new WebResourceResponse(format, encoding, status, msg, headers, inputStream);
                    return response;
                } else {
                    Logger.d(TAG, "filter url:" + url);
                }
            } catch (Exception e) {
                Logger.e(TAG, "shouldInterceptRequest error:", e);
                return null;
            }

            return null;
        }

        /**
         * Returns true for every request except those sent to the exception-monitoring endpoint
         * and those judged to be POSTs.
         */
        private boolean needIntercept(String url, WebResourceRequest request) {
            if (url.contains("badjs2.qq.com/badjs?")) {
                // 异常监控模块，直接放行
                return false;
            }
            boolean isPost = isPostRequest(url, request);
            return !isPost;
        }

        private boolean isPostRequest(String url, WebResourceRequest request) {
            boolean isPost = false;
            // From Lollipop on, the real HTTP method decides, matched case-insensitively. Older
            // versions fall back to the URL query, and an unparseable URL counts as not a POST.
            if (request != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String method = request.getMethod();
                isPost = method.equalsIgnoreCase("post");
            } else {
                // 低版本只判断URL中是否包含type=post
                if (!StringUtil.isEmpty(url)) {
                    try {
                        URL urlObj = new URL(url);
                        // Case-insensitive substring match, so a query such as `a=1&TYPE=POST`
                        // counts as a POST.
                        isPost = urlObj.getQuery().toLowerCase().contains("type=post");
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }

            return isPost;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

            // `handleJSRequest` decides whether the URL is a bridge call and invokes `doTask` for
            // it. The returned flag tells the WebView whether to cancel normal navigation.
            boolean handled = JsApiUtils.handleJSRequest(url, new JsApiUtils.JSAPIDelegate() {

                @Override
                public void doTask(String action, String params, String cbId) {

                    Logger.d(TAG, "shouldOverrideUrlLoading() handleJSRequest-->params:", action, params, cbId);

                    // Each branch matches one exact action name. A null listener skips the
                    // callback, and unknown actions are ignored.
                    if (action != null) {

                        if (action.equals("closeWebView")) {

                            if (listener != null)
                                listener.closeWebView();

                            // The page is answered through its `cbId` after the listener has been
                            // notified.
                            String jsMethod = JsApiUtils.handleCloseWebView(cbId);
                            JsApiUtils.executeJavaScript(view, jsMethod, null);
                        } else if (action.equals("docLogin")) {

                            if (listener != null) {
                                listener.autoDocLogin(view, cbId);
                            }
                        } else if (action.equals("isXlsOnLeft")) {
                            if (listener != null) {
                                listener.isXlsOnLeft(params);
                            }
                        } else if (action.equals("syncDocFormat")) {
                            if (!StringUtil.isEmpty(params)) {
                                DocPreviewState state = new DocPreviewState();
                                Logger.d(TAG, "syncDocFormat params:", params);
                                try {
                                    // A parse failure is only logged; the possibly partly filled
                                    // state is still handed to `decorationStateListener`.
                                    state.parse(params);
                                } catch (Exception e) {
                                    Logger.t(TAG, "parse state error:", e);
                                }
                                if (decorationStateListener != null)
                                    decorationStateListener.onStateChangeListener(state);
                            }

                            // Fires for every `syncDocFormat` call, even when `params` is empty
                            // and no state was parsed.
                            if (listener != null)
                                listener.onSyncDocFormat();
                        } else if (action.equals("msgLogicReady")) {
                            if (listener != null)
                                listener.onLogicReady();
                        } else if (action.equals("insertImageFinish")) {
                            if (listener != null)
                                listener.onInsertImageFinish();
                        } else if (action.equals("syncTableFormat")) {
                            if (listener != null)
                                listener.onSyncTableFormat();
                        } else if (action.equals("enableSendButton")) {
                            if (!StringUtil.isEmpty(params)) {
                                JSONObject jsonObject = JSON.parseObject(params);
                                if (jsonObject != null) {
                                    // Only an `enable` value of 1 turns the button on. A 0,
                                    // another number or a missing key (which `getIntValue` reads
                                    // as 0) turns it off.
                                    boolean enable = jsonObject.getIntValue("enable") == 1;
                                    if (listener != null)
                                        listener.onEnableSendButton(enable);
                                }
                            }
                        } else if (action.equals("onAbstractCallback")) {
                            if (listener != null) {
                                listener.onAbstractCallback(params);
                            }
                        } else if (action.equals("onIsUpdateCallback")) {
                            if (listener != null) {
                                listener.onIsUpdateCallback(params);
                            }
                        } else if (action.equals("updateAuthority")) {
                            if (listener != null) {
                                // The `updateAuthority` and `onAuthorityCallback` actions both
                                // land on `onAuthorityChanged` with the raw params.
                                listener.onAuthorityChanged(params);
                            }
                        } else if (action.equals("localLog")) {
                            if (listener != null) {
                                listener.onLogcatOutput(params);
                            }
                        } else if (action.equals("onUnload")) {
                            if (listener != null) {
                                listener.onUnload(cbId);
                            }
                        } else if (action.equals("onAuthorityCallback")) {
                            if (listener != null) {
                                listener.onAuthorityChanged(params);
                            }
                        } else if (action.equals("showConflict")) {
                            if (listener != null) {
                                listener.showConflict();
                            }
                        } else if (action.equals("getLocalImage")) {
                            // 在后台读取本地图片，再回到主线程把编码后的数据回传给页面
                            if (!StringUtil.isEmpty(params)) {
                                JSONObject jsonObject = JSON.parseObject(params);
                                if (jsonObject != null) {
                                    final String imageId = jsonObject.getString("imageId");
                                    // The stored image path is resolved from the page's `imageId`,
                                    // and decoding runs off the UI thread.
                                    final String path = DocUtil.getPostImgErrorPath(imageId);
                                    ThreadUtil.runOnBackground(new Runnable() {
                                        @Override
                                        public void run() {
                                            Bitmap bmp = BitmapUtil.decodeSampledBitmap(path, 1, 1.0f);
                                            // If the bitmap cannot be decoded, no reply is sent
                                            // for this `cbId`.
                                            if (bmp != null) {
                                                byte[] data = BitmapUtil.compressBitmap(Bitmap.CompressFormat.JPEG, bmp);
                                                final String imagePostData = ImageDataUtil.bytesToString(data, data.length);
                                                // The encoded JPEG string is sent back on the main
                                                // thread, because the WebView's JavaScript must run
                                                // there.
                                                ThreadUtil.runOnMainThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        JsApiUtils.executeJavaScript(view,
                                                                JsApiUtils.handleGetLocalImage(imagePostData, cbId),
                                                                null);
                                                    }
                                                });
                                            }
                                        }
                                    });

                                }
                            }
                        } else if (action.equals("showAuthority")) {
                            if (listener != null) {
                                listener.showAuthority(params);
                            }
                        }
                    }
                }

                @Override
                public void executeJavaScript(String jsMethod) {
                    // Lets `JsApiUtils` run its own reply scripts on the same view that made the
                    // request.
                    JsApiUtils.executeJavaScript(view, jsMethod, null);
                }
            });
            return handled;
        }
    }

    protected class DocPreviewWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.d(TAG, "onConsoleMessage:" + consoleMessage);
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // Reaching 100 opens the gate in `exec`, and waiting calls then run on their next 100
            // ms retry.
            if (newProgress == 100) {
                Logger.d("DocPreviewWebView", "onProgressChanged 100");
                // 只有web页面加载完才算真正ready
                isReady = true;
            }
        }
    }

    // 装饰状态监听器
    public interface OnDecorationStateListener {
        /**
         * Receives the formatting state parsed from each `syncDocFormat` bridge call, on the same
         * call path as `shouldOverrideUrlLoading`.
         */
        void onStateChangeListener(DocPreviewState state);
    }
}
