package unnamed;

import com.tencent.smtt.sdk.WebView;

/**
 * The page's web view as one of the objects that follow the page along with its bridge
 * (FilePreviewer.DelegateManager).
 */
public class WebViewDelegate {

    private final WebView webView;

    public WebViewDelegate(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
