// Stand-in for com.tencent.mm.IWxAppCompatImpl (WeChat mini-program SDK, outside SDK, not served by a
// registry): the app's side of the runtime's compatibility hooks, none of which this stand-in needs.
package com.tencent.mm;

import com.tencent.mm.plugin.appbrand.api.IWxAppCompat;

public class IWxAppCompatImpl implements IWxAppCompat {
}
