package unnamed;

/** Runtime settings of the app that the bridge script hands to pages (see JsInitHelper). */
public class JsRuntimeConfig {

    public static Object sRuntimeValue;
    public static Object sRuntimeFlag;
}
