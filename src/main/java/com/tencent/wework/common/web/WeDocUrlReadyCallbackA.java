/*
 * Adapts OnUrlReady so each reported URL goes to the wrapped handler's openDocPreview.
 */
package com.tencent.wework.common.web;

import com.tencent.wework.wedoc.model.api.OnUrlReady;

/**
 * Routes a ready URL to the handler's first-URL path.
 */
public final class WeDocUrlReadyCallbackA implements OnUrlReady {
    private final JsWebActivity.WeDocUrlHandler handler;

    public WeDocUrlReadyCallbackA(JsWebActivity.WeDocUrlHandler weDocUrlHandler) {
        this.handler = weDocUrlHandler;
    }

    /**
     * The url is forwarded without any check, so null arrives unchanged.
     */
    public final void onReady(String url) {
        this.handler.openDocPreview(url);
    }
}
