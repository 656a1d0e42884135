/*
 * Binds one DocPreviewViewCallback to a dialog button; on click it calls the static
 * onConflictDialogClick with that callback, the dialog and the button index.
 */
package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

public final class DocPreviewNewActivityConflictClickListener implements DialogInterface.OnClickListener {
   private final DocPreviewViewCallback handler;

   public DocPreviewNewActivityConflictClickListener(DocPreviewViewCallback handler) {
      this.handler = handler;
   }

   public final void onClick(DialogInterface dialog, int which) {
      DocPreviewViewCallback.onConflictDialogClick(this.handler, dialog, which);
   }
}
