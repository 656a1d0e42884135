package unnamed;

/**
 * What the owner of a web page component (IWeb.initJsWebActivity2) hands it: the page to load,
 * whether the page's title goes to the screen's top bar, and whether the page may call the app's
 * JS APIs.
 */
public interface JsWebActivityCallback {

    String getRequestUrl();

    boolean isTopBarUsed();

    boolean isJsApiEnabled();
}
