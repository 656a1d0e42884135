/*
 * Title-update callback that stores the new title, with every double quote removed, in the static
 * activity title and then opens the send dialog with the activity's conversation, creator and mail
 * document details.
 */
package com.tencent.wework.wedoc.controller;

class DocPreviewActivity$5$1 implements DocPreviewActivity.IOnTitleUpdate {
    final DocPreviewActivity$5 this$1;

    DocPreviewActivity$5$1(final DocPreviewActivity$5 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void update(String newTitle) {
        DocPreviewActivity.mTitle = newTitle.replace("\"", "");
        this.this$1.this$0.mPreviewMoreMenuHelper.showSendDialog(this.this$1.this$0.mParams.conversationId, this.this$1.this$0, this.this$1.this$0.isCreator(), this.this$1.this$0.mParams.mailDocId, this.this$1.this$0.mParams.mailShareCode);
    }
}
