// Stand-in for com.tencent.mm.ui.widget.MMWebView (the maker's WeChat UI library):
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
