// Stand-in for com.tencent.mm.IWxAppCompatImpl (the maker's WeChat mini-program SDK):
// the app's side of the runtime's compatibility hooks, none of which this stand-in needs.
package com.tencent.mm;

import com.tencent.mm.plugin.appbrand.api.IWxAppCompat;

public class IWxAppCompatImpl implements IWxAppCompat {
}
