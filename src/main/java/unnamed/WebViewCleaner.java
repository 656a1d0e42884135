package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.smtt.sdk.WebView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps track of the web views of the web screens and lets them go when a screen closes, so that
 * no page keeps loading or holds its screen after it is gone. A view is stopped once.
 */
public final class WebViewCleaner {

    private static final String TAG = "WebViewCleaner";
    private static final Set<WebView> LIVE = Collections.newSetFromMap(new WeakHashMap<WebView, Boolean>());

    private WebViewCleaner() {
    }

    /** A screen shows this web view from now on. */
    public static void init(WebView webView) {
        if (webView != null) {
            synchronized (LIVE) {
                LIVE.add(webView);
            }
        }
    }

    /** Stops a load in progress, e.g. before the page goes back. */
    public static void clean(WebView webView) {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    /** The screen finishes: the page stops loading and is no longer tracked. */
    public static void release(WebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (LIVE) {
            if (!LIVE.remove(webView)) {
                return;
            }
        }
        webView.stopLoading();
    }

    /** Before the web view is destroyed: it leaves its parent and is no longer tracked. */
    public static void releaseWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        release(webView);
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        Logger.d(TAG, "releaseWebView", webView.getUrl());
    }

}
