package unnamed;

import com.tencent.wework.common.views.WwWebView;

/**
 * Keeps one web view prepared ahead of time (its page may already be loading), so that the next
 * screen that shows a web page can take it instead of making one. A web view is handed out once.
 */
public final class WebViewManager {

    private static final WebViewManager INSTANCE = new WebViewManager();

    private WwWebView cached;

    private WebViewManager() {
    }

    public static WebViewManager getInstance() {
        return INSTANCE;
    }

    public synchronized void cacheWebView(WwWebView webView) {
        cached = webView;
    }

    /** The cached web view, or a new one when none is kept. */
    public synchronized WwWebView obtainWebView() {
        WwWebView webView = cached;
        cached = null;
        return webView != null ? webView : new WwWebView(ResourceUtil.appContext);
    }
}
