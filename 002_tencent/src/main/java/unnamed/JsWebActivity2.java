package unnamed;

/** A web page component that runs inside another screen (IWeb.initJsWebActivity2). */
public interface JsWebActivity2 {
}
