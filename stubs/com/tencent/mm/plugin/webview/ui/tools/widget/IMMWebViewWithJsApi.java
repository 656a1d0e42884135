// Stand-in for com.tencent.mm.plugin.webview.ui.tools.widget.IMMWebViewWithJsApi (WeChat mini-program SDK,
// outside SDK, not served by a registry): makes the runtime's web views.
package com.tencent.mm.plugin.webview.ui.tools.widget;

import android.content.Context;

import com.tencent.mm.ui.widget.MMWebView;

public interface IMMWebViewWithJsApi {
    MMWebView create(Context context);

    /** Where the runtime finds the factory. */
    class Factory {
        public static IMMWebViewWithJsApi sInstance;
    }
}
