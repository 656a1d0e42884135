package unnamed;

import android.net.Uri;

import com.tencent.smtt.sdk.WebView;

/**
 * Takes the reports a page sends as jsbridge://monitor?key=value&... (load timing, errors) and
 * logs them with the page URL.
 */
public class JsPageMonitor extends JsApiHandler {

    private static final String PREFIX = SCHEME + "monitor";

    private WebView webView;

    public JsPageMonitor(WebView webView, FilePreviewer bridge) {
        super(bridge, "monitor");
        this.webView = webView;
    }

    @Override
    public String getSchemePrefix() {
        return PREFIX;
    }

    @Override
    public boolean handleUrl(String url) {
        if (url == null || !url.toLowerCase().startsWith(PREFIX)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        StringBuilder report = new StringBuilder();
        for (String key : uri.getQueryParameterNames()) {
            report.append(key).append('=').append(uri.getQueryParameter(key)).append(' ');
        }
        Logger.i("JsPageMonitor", webView != null ? webView.getUrl() : null, report.toString());
        return true;
    }

    @Override
    public void detach() {
        super.detach();
        webView = null;
    }
}
