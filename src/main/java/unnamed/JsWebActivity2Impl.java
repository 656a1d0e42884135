package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.base.LifecycleActivity;
import com.tencent.wework.common.views.TopBarView;

/**
 * A web page component inside the screen activity; callback is its owner. It shows the page in a
 * WebView placed in the screen's content area (JsWebActivity2.ContentHost), gives the page the
 * app's JS bridge when allowed, and reports the page's title, content height and load errors.
 */
public class JsWebActivity2Impl implements JsWebActivity2 {

    private static final String TAG = "JsWebActivity2Impl";
    private static final String HEIGHT_SCRIPT = "document.body ? document.body.scrollHeight : 0";

    protected final SuperActivity activity;
    protected final JsWebActivityCallback callback;

    private final ObservableData<WebPageInfo> pageInfo = new ObservableData<>();
    private final ResultBroadcaster<JsWebResult> results = new ResultBroadcaster<>();
    private WebView webView;
    private FilePreviewer bridge;
    private ErrorListener errorListener;
    private TopBarView topBar;
    private boolean loadFailed;

    public JsWebActivity2Impl(SuperActivity activity, JsWebActivityCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Called once the page's JS bridge exists; the base keeps nothing of it. */
    public void onPreviewerCreated(FilePreviewer previewer) {
    }

    private WebView ensureWebView() {
        if (webView != null) {
            return webView;
        }
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (callback != null && callback.isJsApiEnabled()) {
            bridge = new FilePreviewer(webView, null, null);
            onPreviewerCreated(bridge);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return bridge != null && isTrustedUrl(view.getUrl()) && bridge.handleUrl(url);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                if (bridge != null && isTrustedUrl(url)) {
                    view.evaluateJavascript(JsInitHelper.wrapScript(bridge, JsInitHelper.getExtraScript()), null);
                }
                if (loadFailed) {
                    return;
                }
                pageInfo.setValue(new WebPageInfo(url, view.getTitle()));
                view.evaluateJavascript(HEIGHT_SCRIPT, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        results.broadcast(new JsWebResult(0, view.getTitle(), (int) StringUtil.toLong(value)));
                    }
                });
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Logger.e(TAG, "onReceivedError", errorCode, description, failingUrl);
                loadFailed = true;
                if (errorListener != null) {
                    errorListener.onError(errorCode);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (topBar != null && callback != null && callback.isTopBarUsed()) {
                    topBar.setButton(2, 0, title);
                }
            }
        });
        return webView;
    }

    private boolean isTrustedUrl(String url) {
        String requestUrl = callback == null ? null : callback.getRequestUrl();
        if (url == null || requestUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(requestUrl).getHost());
    }

    @Override
    public void loadPage() {
        String url = callback == null ? null : callback.getRequestUrl();
        if (StringUtil.isEmpty(url)) {
            Logger.e(TAG, "loadPage no url");
            return;
        }
        loadFailed = false;
        ensureWebView().loadUrl(url);
    }

    @Override
    public void onRefresh() {
        if (webView == null || webView.getUrl() == null) {
            loadPage();
        } else {
            loadFailed = false;
            webView.reload();
        }
    }

    @Override
    public ObservableData<WebPageInfo> getPageInfo() {
        return pageInfo;
    }

    @Override
    public ResultBroadcaster<JsWebResult> resultBroadcaster() {
        return results;
    }

    @Override
    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void attachTopBar(TopBarView topBar) {
        this.topBar = topBar;
    }

    @Override
    public void clearFocus() {
        if (webView != null) {
            webView.clearFocus();
        }
    }

    @Override
    public void onActivityCreated(LifecycleActivity host, Bundle savedInstanceState) {
        if (host instanceof ContentHost) {
            ((ContentHost) host).setInnerContentView(ensureWebView());
        }
    }

    @Override
    public void onActivityStarted(LifecycleActivity host) {
    }

    @Override
    public void onActivityResumed(LifecycleActivity host) {
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onActivityPaused(LifecycleActivity host) {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onActivityStopped(LifecycleActivity host) {
    }

    @Override
    public void onActivitySaveInstanceState(LifecycleActivity host, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(LifecycleActivity host) {
        if (bridge != null) {
            bridge.detach();
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onBackPressed() {
    }

    /** Back goes back in the page's history while there is some; other keys are the screen's. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.onBackPressed();
        }
        return true;
    }
}
