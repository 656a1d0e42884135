/*
 * Binds one DocPreviewActivityDialogHandler to a dialog button; on click it calls the static
 * onConflictDialogClick with that handler, the dialog and the button index.
 */
package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

public final class DocPreviewActivityConflictClickListener implements DialogInterface.OnClickListener {
   private final DocPreviewActivityDialogHandler handler;

   public DocPreviewActivityConflictClickListener(DocPreviewActivityDialogHandler handler) {
      this.handler = handler;
   }

   public final void onClick(DialogInterface dialog, int which) {
      DocPreviewActivityDialogHandler.onConflictDialogClick(this.handler, dialog, which);
   }
}
