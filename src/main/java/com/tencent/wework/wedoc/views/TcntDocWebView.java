package com.tencent.wework.wedoc.views;

import android.content.Context;
import android.util.AttributeSet;

/** The document web view the Tencent-document screens create, also ahead of time to preload. */
public class TcntDocWebView extends DocPreviewWebView {

    public TcntDocWebView(Context context) {
        super(context);
    }

    public TcntDocWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
