// Stand-in for com.tencent.mm.plugin.appbrand.api.IWxAppCompat (the maker's WeChat mini-program SDK):
// the runtime's compatibility hooks that the app installs.
package com.tencent.mm.plugin.appbrand.api;

public interface IWxAppCompat {
}
