package com.tencent.wework.wedoc.controller;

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
}
