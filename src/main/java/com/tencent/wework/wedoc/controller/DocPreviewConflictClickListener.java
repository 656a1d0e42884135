/*
 * Routes a dialog button click to the static DocPreviewActivity$5.invokeOnConflictClick, passing
 * the stored owner first, then the dialog and button index.
 */
package com.tencent.wework.wedoc.controller;

import android.content.DialogInterface;

public final class DocPreviewConflictClickListener implements DialogInterface.OnClickListener {
    private final DocPreviewActivity$5 owner;

    public DocPreviewConflictClickListener(DocPreviewActivity$5 owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        DocPreviewActivity$5.invokeOnConflictClick(this.owner, dialog, which);
    }
}
