package com.tencent.wework.wedoc.controller;

import unnamed.TpfEventListener;

public final class _$$Lambda$DocPreviewActivity$qBQEAzCqV5IlJQnV7lJi2_eD3kk implements TpfEventListener {
    private final DocPreviewActivity f$0;

    /**
     * Forwards each event, with the activity it was made for, to DocPreviewActivity's static
     * handler.
     */
    public _$$Lambda$DocPreviewActivity$qBQEAzCqV5IlJQnV7lJi2_eD3kk(DocPreviewActivity activity) {
        this.f$0 = activity;
    }

    @Override
    public final void onTPFEvent(String key, int visableType, int affectCount, int unread, Object value) {
        DocPreviewActivity.onGroupChatMessageEvent(this.f$0, key, visableType, affectCount, unread, value);
    }
}
