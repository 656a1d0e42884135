// Stand-in for com.tencent.mm.plugin.webview.ui.tools.widget.IMMWebViewWithJsApi (the maker's WeChat mini-program SDK):
// makes the runtime's web views.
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
