package unnamed;

/** A set of JS APIs whose bridge is loaded into the page and kept as the page's bridge. */
public interface JsLoadableHandler extends Wx3rdJsApiHandler {
}
