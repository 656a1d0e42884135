// Stand-in for com.tencent.mm.plugin.appbrand.config.AppBrandLauncher (the maker's WeChat mini-program SDK):
// launch checks of the runtime.
package com.tencent.mm.plugin.appbrand.config;

import android.content.Context;

import com.tencent.mm.api.FailFutureCallback;

public class AppBrandLauncher {
    /** Error code: the mini-program runtime is not available on this system. */
    public static final int ERR_SYSTEM_NOT_SUPPORT = -1;

    /** Whether the system can run mini-programs; it can't here, which the callback hears. */
    public static boolean checkSystemVersion(Context context, FailFutureCallback callback) {
        if (callback != null) {
            callback.onError(ERR_SYSTEM_NOT_SUPPORT, "mini-program runtime not available");
        }
        return false;
    }
}
