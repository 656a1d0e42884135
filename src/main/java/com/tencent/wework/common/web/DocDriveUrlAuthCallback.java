/*
 * Adapts a JsWebActivity.DocDriveHostUrlHandler to CookieUtil's UrlAuthCallback: each onUrlAuthed
 * call passes its URL and login keys unchanged to the handler given at construction.
 */
package com.tencent.wework.common.web;

import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import unnamed.CookieUtil.UrlAuthCallback;

public final class DocDriveUrlAuthCallback implements UrlAuthCallback {
    private final JsWebActivity.DocDriveHostUrlHandler handler;

    public DocDriveUrlAuthCallback(JsWebActivity.DocDriveHostUrlHandler docDriveHostUrlHandler) {
        this.handler = docDriveHostUrlHandler;
    }

    public final void onUrlAuthed(String url, WwLoginKeys.LoginKeys loginKeys) {
        this.handler.onUrlAuthed(url, loginKeys);
    }
}
