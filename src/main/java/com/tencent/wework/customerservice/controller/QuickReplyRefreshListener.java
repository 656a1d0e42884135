/*
 * Relays each refresh notification's boolean flag to the activity's onDataChanged without reading
 * it, and keeps no state of its own between calls.
 */
package com.tencent.wework.customerservice.controller;

import unnamed.RefreshDataListener;

public final /* synthetic */ class QuickReplyRefreshListener implements RefreshDataListener {
    private final /* synthetic */ QuickReplyActivity activity;

    public /* synthetic */ QuickReplyRefreshListener(QuickReplyActivity quickReplyActivity) {
        this.activity = quickReplyActivity;
    }

    public final void onRefreshData(boolean flag) {
        this.activity.onDataChanged(flag);
    }
}
