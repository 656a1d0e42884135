/*
 * A WebView subclass built on the application context of a given WebView, keeping that WebView in
 * a field.
 */
package com.tencent.wework.common.web.ipc;

import com.tencent.smtt.sdk.WebView;

public class RemoteWebView extends WebView {
    // 创建时传入的原始 WebView
    private WebView webView;

    public RemoteWebView(WebView webView) {
        super(webView.getContext().getApplicationContext());
        this.webView = webView;
    }
}
