/*
 * When a URL becomes ready, calls DocPreviewActivity$5$5.onMailDocUrlReady with the owner, the
 * string captured at construction and the ready URL, in that order.
 */
package com.tencent.wework.wedoc.controller;

import com.tencent.wework.wedoc.model.api.OnUrlReady;

public final class DocPreviewUrlReadyCallback implements OnUrlReady {
    private final DocPreviewActivity$5$5 owner;
    private final String text;

    public DocPreviewUrlReadyCallback(DocPreviewActivity$5$5 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void onReady(String url) {
        DocPreviewActivity$5$5.onMailDocUrlReady(this.owner, this.text, url);
    }
}
