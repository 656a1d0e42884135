/*
 * Runnable that calls DocPreviewActivity$5.registerTopicListener with the owner supplied at
 * construction, once for each time it runs.
 */
package com.tencent.wework.wedoc.controller;

public final class DocPreviewRegisterGroupChatRunnable implements Runnable {
    private final DocPreviewActivity$5 owner;

    public DocPreviewRegisterGroupChatRunnable(DocPreviewActivity$5 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DocPreviewActivity$5.registerTopicListener(this.owner);
    }
}
