/*
 * Strips a leading javascript: prefix and evaluates the rest with evaluateJavascript on the main
 * thread, posting it there when called from another thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/**
 * Runs a script in a web view on the main thread. A leading "javascript:" is dropped.
 */
public final class WebViewJsHelper {

    private static final String PREFIX = "javascript:";

    private WebViewJsHelper() {
    }

    public static void executeJavaScript(final WebView webView, String script, final ValueCallback<String> callback) {
        // A null web view or script does nothing, and the callback is never called.
        if (webView == null || script == null) {
            return;
        }
        // "javascript:foo()" becomes "foo()", since evaluateJavascript takes bare script.
        final String code = script.startsWith(PREFIX) ? script.substring(PREFIX.length()) : script;
        // On the main thread the script runs at once; from elsewhere it runs later, so the
        // callback may fire after this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(code, callback);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(code, callback);
                }
            });
        }
    }
}
