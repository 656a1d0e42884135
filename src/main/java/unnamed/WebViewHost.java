package unnamed;

/**
 * A view that shows a web page and knows the URL it is on (see WwWebView).
 */
public interface WebViewHost {

    /** The URL of the page shown now. */
    String getCurrentUrl();
}
