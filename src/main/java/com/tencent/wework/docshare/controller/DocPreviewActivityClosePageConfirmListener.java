/*
 * Relays a dialog button click to DocPreviewActivity.onClosePageConfirmed, putting the activity
 * captured at construction before the dialog and the button index.
 */
package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

public final class DocPreviewActivityClosePageConfirmListener implements DialogInterface.OnClickListener {
   private final DocPreviewActivity activity;

   public DocPreviewActivityClosePageConfirmListener(DocPreviewActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      DocPreviewActivity.onClosePageConfirmed(this.activity, dialog, which);
   }
}
