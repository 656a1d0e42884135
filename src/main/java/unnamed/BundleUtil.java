package unnamed;

import android.os.Bundle;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/** Reading bundles and running script in web views. */
public final class BundleUtil {

    private BundleUtil() {
    }

    /** The int under the key; the default when the bundle or the key is missing or not an int. */
    public static int getInteger(Bundle bundle, String key, int defaultValue) {
        if (bundle == null || !bundle.containsKey(key)) {
            return defaultValue;
        }
        Object value = bundle.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** Runs the script in the page; the callback (may be null) gets its result. */
    public static void evaluateJs(WebView webView, String script, ValueCallback<String> callback) {
        if (webView != null) {
            webView.evaluateJavascript(script, callback);
        }
    }
}
