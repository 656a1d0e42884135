// Stand-in for com.tencent.mm.ui.widget.MMWebView (WeChat UI library, outside SDK, not served by a registry):
// the web view of the mini-program runtime, the platform's.
package com.tencent.mm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MMWebView extends WebView {
    public MMWebView(Context context) {
        super(context);
    }

    public MMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
