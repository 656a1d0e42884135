package unnamed;

/** Debug switches of the JS API checks. */
public class JsApiConfig {

    /** When set, a page may call every JS API. */
    public static boolean debugAllowAll;
}
