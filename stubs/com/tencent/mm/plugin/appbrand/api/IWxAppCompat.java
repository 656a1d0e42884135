// Stand-in for com.tencent.mm.plugin.appbrand.api.IWxAppCompat (WeChat mini-program SDK, outside SDK, not
// served by a registry): the runtime's compatibility hooks that the app installs.
package com.tencent.mm.plugin.appbrand.api;

public interface IWxAppCompat {
}
