package unnamed;

/** A set of JS APIs that also offers the app's private (first-party) calls. */
public interface JsPrivateHandler extends Wx3rdJsApiHandler {
}
