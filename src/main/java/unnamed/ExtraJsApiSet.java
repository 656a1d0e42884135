package unnamed;

/**
 * The extra set of JS APIs that approval pages get on top of the base set: the app's private
 * calls (see JsWebActivity.setupJsBridge).
 */
public class ExtraJsApiSet implements JsPrivateHandler {

    public static ExtraJsApiSet create() {
        return new ExtraJsApiSet();
    }
}
