/*
 * Relays a dialog button click to DocPreviewNewActivity.onClosePageCancelled, putting the activity
 * captured at construction before the dialog and the button index.
 */
package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

public final class DocPreviewNewActivityClosePageCancelListener implements DialogInterface.OnClickListener {
   private final DocPreviewNewActivity activity;

   public DocPreviewNewActivityClosePageCancelListener(DocPreviewNewActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      DocPreviewNewActivity.onClosePageCancelled(this.activity, dialog, which);
   }
}
