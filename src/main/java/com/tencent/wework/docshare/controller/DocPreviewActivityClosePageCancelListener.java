/*
 * Relays a dialog button click to DocPreviewActivity.onClosePageCancelled, putting the activity
 * captured at construction before the dialog and the button index.
 */
package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

public final class DocPreviewActivityClosePageCancelListener implements DialogInterface.OnClickListener {
   private final DocPreviewActivity activity;

   public DocPreviewActivityClosePageCancelListener(DocPreviewActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      DocPreviewActivity.onClosePageCancelled(this.activity, dialog, which);
   }
}
