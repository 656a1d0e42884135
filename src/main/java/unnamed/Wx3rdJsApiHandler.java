package unnamed;

/**
 * A set of JS API handlers that a web page's bridge is built with (see JsWebActivity.setupJsBridge).
 * Its kinds (loadable, private) are told apart by type.
 */
public interface Wx3rdJsApiHandler {
}
