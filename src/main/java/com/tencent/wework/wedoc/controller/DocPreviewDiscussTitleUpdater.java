/*
 * Title listener that binds an owner and a string at construction, then hands the owner, that
 * string and each new title, in that order, to invokeOnDiscussTitle.
 */
package com.tencent.wework.wedoc.controller;

public final class DocPreviewDiscussTitleUpdater implements DocPreviewActivity.IOnTitleUpdate {
    private final DocPreviewActivity$5 owner;
    private final String text;

    public DocPreviewDiscussTitleUpdater(DocPreviewActivity$5 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void update(String title) {
        DocPreviewActivity$5.invokeOnDiscussTitle(this.owner, this.text, title);
    }
}
