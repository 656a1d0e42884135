/*
 * Adapts OnUrlReady so each reported URL goes to the wrapped handler's openTcntDoc instead.
 */
package com.tencent.wework.common.web;

import com.tencent.wework.wedoc.model.api.OnUrlReady;

/**
 * Like WeDocUrlReadyCallbackA, but routes to the second-URL path.
 */
public final class WeDocUrlReadyCallbackB implements OnUrlReady {
    private final JsWebActivity.WeDocUrlHandler handler;

    public WeDocUrlReadyCallbackB(JsWebActivity.WeDocUrlHandler weDocUrlHandler) {
        this.handler = weDocUrlHandler;
    }

    /**
     * The url reaches the handler given at construction without any check.
     */
    public final void onReady(String url) {
        this.handler.openTcntDoc(url);
    }
}
