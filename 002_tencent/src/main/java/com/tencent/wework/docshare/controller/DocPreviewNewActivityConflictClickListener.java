package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

/**
 * Conflict dialog clicks for the new activity. The handler is captured once and used for every
 * click.
 */
public final class DocPreviewNewActivityConflictClickListener implements DialogInterface.OnClickListener {
   private final DocPreviewNewActivityDialogHandler handler;

   public DocPreviewNewActivityConflictClickListener(DocPreviewNewActivityDialogHandler handler) {
      this.handler = handler;
   }

   public final void onClick(DialogInterface dialog, int which) {
      DocPreviewNewActivityDialogHandler.onConflictDialogClick(this.handler, dialog, which);
   }
}
