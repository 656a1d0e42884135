package unnamed;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/**
 * Puts the bridge script into each trusted page once it has loaded, and tells the owner when a
 * page starts and when the script is in.
 */
public class JsPageLoader implements PageLifecycleListener {

    public interface JsLoadCallback {
        void onLoadSucc();

        void onLoadStarted();
    }

    public interface JsUrlFilter {
        /** The script to run in the page; extCode is put in front of the extra script. */
        String buildScript(FilePreviewer bridge, String extCode);

        boolean isTrusted(String url);
    }

    private WebView webView;
    private FilePreviewer bridge;
    private JsLoadCallback callback;
    private JsUrlFilter filter;

    public JsPageLoader(WebView webView, FilePreviewer bridge, JsLoadCallback callback, JsUrlFilter filter) {
        this.webView = webView;
        this.bridge = bridge;
        this.callback = callback;
        this.filter = filter;
    }

    public void onPageStarted() {
        if (callback != null) {
            callback.onLoadStarted();
        }
    }

    public void onPageFinished() {
        final WebView view = webView;
        if (view == null || filter == null || !filter.isTrusted(view.getUrl())) {
            return;
        }
        view.evaluateJavascript(filter.buildScript(bridge, null), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    callback.onLoadSucc();
                }
            }
        });
    }

    public void detach() {
        webView = null;
        bridge = null;
        callback = null;
        filter = null;
    }
}
