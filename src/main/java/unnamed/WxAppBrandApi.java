package unnamed;

import com.tencent.mm.plugin.appbrand.jsapi.JsApiExtension;

/** The app's JS APIs for mini-programs, made by IWxApp.new_WxAppBrandApiHook and installed in ServiceRegistery. */
public interface WxAppBrandApi extends JsApiExtension {
}
