/*
 * Runnable that, when run, reloads the web view of the activity held by the given callback.
 */
package com.tencent.wework.docshare.controller;

class ConflictReloadRunnable implements Runnable {

    final DocPreviewViewCallback callback;

    ConflictReloadRunnable(DocPreviewViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.webView.reload();
    }
}
