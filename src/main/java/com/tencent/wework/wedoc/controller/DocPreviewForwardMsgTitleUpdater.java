/*
 * Captures a DocPreviewActivity, a string array, a CharSequence array and an Intent at
 * construction, and on each title update passes all four plus the title to onForwardTitleLoaded.
 */
package com.tencent.wework.wedoc.controller;

import android.content.Intent;

public final class DocPreviewForwardMsgTitleUpdater implements DocPreviewActivity.IOnTitleUpdate {
    private final DocPreviewActivity owner;
    /**
     * Arrays and Intent are kept by reference, so later caller changes reach the handler.
     */
    private final String[] names;
    private final CharSequence[] labels;
    private final Intent intent;

    public DocPreviewForwardMsgTitleUpdater(DocPreviewActivity owner, String[] names, CharSequence[] labels,
            Intent intent) {
        this.owner = owner;
        this.names = names;
        this.labels = labels;
        this.intent = intent;
    }

    @Override
    public final void update(String title) {
        DocPreviewActivity.onForwardTitleLoaded(this.owner, this.names, this.labels, this.intent, title);
    }
}
