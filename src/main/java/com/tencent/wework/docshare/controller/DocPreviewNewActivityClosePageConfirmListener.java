/*
 * Relays a dialog button click to DocPreviewNewActivity.onClosePageConfirmed, putting the activity
 * captured at construction before the dialog and the button index.
 */
package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

public final class DocPreviewNewActivityClosePageConfirmListener implements DialogInterface.OnClickListener {
   private final DocPreviewNewActivity activity;

   public DocPreviewNewActivityClosePageConfirmListener(DocPreviewNewActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      DocPreviewNewActivity.onClosePageConfirmed(this.activity, dialog, which);
   }
}
