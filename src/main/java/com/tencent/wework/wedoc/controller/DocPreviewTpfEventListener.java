/*
 * Listener that relays every TPF event, with its url, error code, what, fromEnum and extra values,
 * to DocPreviewActivity.onGroupChatMessageEvent for the bound activity.
 */
package com.tencent.wework.wedoc.controller;

import unnamed.TpfEventListener;

public final class DocPreviewTpfEventListener implements TpfEventListener {
    private final DocPreviewActivity owner;

    public DocPreviewTpfEventListener(DocPreviewActivity owner) {
        this.owner = owner;
    }

    public final void onTPFEvent(String url, int errorCode, int what, int fromEnum, Object extra) {
        DocPreviewActivity.onGroupChatMessageEvent(this.owner, url, errorCode, what, fromEnum, extra);
    }
}
