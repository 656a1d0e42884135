// Stand-in for com.tencent.mm.plugin.appbrand.jsapi.JsApiExtension (WeChat mini-program SDK, outside SDK, not
// served by a registry): the app's own JS APIs that the runtime offers to mini-programs.
package com.tencent.mm.plugin.appbrand.jsapi;

public interface JsApiExtension {
}
