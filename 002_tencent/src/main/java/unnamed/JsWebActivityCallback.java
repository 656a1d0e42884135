package unnamed;

/** What the owner of a web page component (IWeb.initJsWebActivity2) hears from it. */
public interface JsWebActivityCallback {
}
