// Stand-in for com.tencent.mm.plugin.appbrand.jsapi.JsApiExtension (the maker's WeChat mini-program SDK):
// the app's own JS APIs that the runtime offers to mini-programs.
package com.tencent.mm.plugin.appbrand.jsapi;

public interface JsApiExtension {
}
