/*
 * Bridges an asynchronous string result back to the web view that asked for it: the constructor
 * captures the request context, and onResult hands that context plus the result to a static
 * handler.
 */
package com.tencent.wework.common.views;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.LoginService;

/**
 * Passes the native string result, together with the captured service, URL and view, to
 * OfflineResourceRichWebView.
 */
public final class ResourceLoadCallback implements ICommonStringCallback {
    private final LoginService loginService;
    private final String url;
    private final WebView webView;

    /**
     * All three values are fixed at construction, so each instance serves exactly one request for
     * one URL and view.
     */
    public ResourceLoadCallback(LoginService service, String url, WebView webView) {
        this.loginService = service;
        this.url = url;
        this.webView = webView;
    }

    @Override
    public final void onResult(int errCode, String cst) {
        // The error code and string are forwarded unchanged, without checking either here.
        OfflineResourceRichWebView.exchangeStAndCallJs(this.loginService, this.url, this.webView, errCode, cst);
    }
}
