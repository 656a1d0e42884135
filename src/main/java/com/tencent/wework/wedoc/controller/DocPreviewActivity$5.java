package com.tencent.wework.wedoc.controller;

import android.content.DialogInterface;

import unnamed.ResourceUtil;

/**
 * The preview screen's view listener under its compiled name: DocPreviewViewListenerImpl, with the
 * activity kept as this$0 for the DocPreviewActivity$5$n callbacks.
 */
class DocPreviewActivity$5 extends DocPreviewViewListenerImpl {
    final DocPreviewActivity this$0;

    DocPreviewActivity$5(DocPreviewActivity activity) {
        super(activity);
        this.this$0 = activity;
    }

    static void invokeOnOnlineReaderInfo(DocPreviewActivity$5 owner, String info) {
        owner.onOnlineReaderInfo(info);
    }

    // The delayed reload after the conflict dialog's confirm.
    static void reloadWebView(DocPreviewActivity$5 owner) {
        owner.this$0.webView.reload();
    }

    static void invokeOnConflictClick(DocPreviewActivity$5 owner, DialogInterface dialog, int which) {
        owner.onConflictClick(dialog, which);
    }

    static void invokeOnDiscussTitle(DocPreviewActivity$5 owner, String content, String title) {
        owner.onDiscussTitle(content, title);
    }

    // The event registration registerGroupChat makes two seconds later.
    static void registerTopicListener(DocPreviewActivity$5 owner) {
        ResourceUtil.getEventCenter().register(owner.this$0.itpfEventListener, owner.this$0.topic);
    }

    static void invokeOnClientCookies(DocPreviewActivity$5 owner, String callback, int code, int subCode,
            byte[] data, boolean cached) {
        owner.onClientCookies(callback, code, subCode, data, cached);
    }
}
