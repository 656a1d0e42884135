/*
 * Bridges OnUrlReady to WeDocListActivity.onPreloadUrlReady, handing over the activity bound at
 * construction together with each ready URL.
 */
package com.tencent.wework.wedoc.controller;

import com.tencent.wework.wedoc.model.api.OnUrlReady;

public final class WeDocListPreLoadUrlReadyCallback implements OnUrlReady {
    private final WeDocListActivity owner;

    public WeDocListPreLoadUrlReadyCallback(WeDocListActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady(String url) {
        WeDocListActivity.onPreloadUrlReady(this.owner, url);
    }
}
