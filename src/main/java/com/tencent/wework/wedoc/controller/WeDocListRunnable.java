/*
 * Runnable whose only job is to call WeDocListActivity.destroyPreloadWebView on the activity it
 * was built with.
 */
package com.tencent.wework.wedoc.controller;

public final class WeDocListRunnable implements Runnable {
    private final WeDocListActivity owner;

    public WeDocListRunnable(WeDocListActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WeDocListActivity.destroyPreloadWebView(this.owner);
    }
}
