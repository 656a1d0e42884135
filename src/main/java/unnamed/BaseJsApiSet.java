package unnamed;

/**
 * The base set of JS APIs every web page gets; its bridge is loaded into the page and kept as the
 * page's bridge (see JsWebActivity.setupJsBridge).
 */
public class BaseJsApiSet implements JsLoadableHandler {

    public static BaseJsApiSet create() {
        return new BaseJsApiSet();
    }
}
