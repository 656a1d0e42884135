package com.tencent.wework.wedoc.controller;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Receives a callback value and passes it, with the stored owner, to
 * DocPreviewActivity$5.invokeOnOnlineReaderInfo.
 */
public final class DocPreviewRightButtonValueCallback implements ValueCallback {
    private final DocPreviewActivity$5 owner;

    public DocPreviewRightButtonValueCallback(DocPreviewActivity$5 owner) {
        this.owner = owner;
    }

    public final void onReceiveValue(Object value) {
        // The cast needs a String or null; any other type throws ClassCastException.
        DocPreviewActivity$5.invokeOnOnlineReaderInfo(this.owner, (String) value);
    }
}
