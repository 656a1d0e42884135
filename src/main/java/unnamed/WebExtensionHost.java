package unnamed;

import com.tencent.smtt.sdk.WebView;

/**
 * What a web screen lends to the parts that work on its page: the URL it was asked to load, its
 * web view, and a way to load another URL.
 */
public interface WebExtensionHost {

    String getLoadUrl();

    WebView getWebView();

    void loadUrl(String url);
}
