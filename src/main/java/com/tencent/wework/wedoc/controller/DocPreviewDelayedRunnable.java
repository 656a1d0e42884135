/*
 * Runnable that calls DocPreviewActivity$5.reloadWebView on the owner given at construction each
 * time it runs, and does nothing else.
 */
package com.tencent.wework.wedoc.controller;

public final class DocPreviewDelayedRunnable implements Runnable {
    private final DocPreviewActivity$5 owner;

    public DocPreviewDelayedRunnable(DocPreviewActivity$5 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DocPreviewActivity$5.reloadWebView(this.owner);
    }
}
