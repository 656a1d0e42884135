/*
 * Callback for the login-and-refresh call started by the session callback; any refreshed url it
 * receives is dropped.
 */
package com.tencent.wework.wedoc.controller;

import com.tencent.wework.wedoc.model.api.OnUrlReady;

class DocPreviewActivity$5$2$1 implements OnUrlReady {
    final DocPreviewActivity$5$2 this$2;

    DocPreviewActivity$5$2$1(final DocPreviewActivity$5$2 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onReady(String newUrl) {
        // The refreshed url is not used here.
    }
}
