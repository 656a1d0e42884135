/*
 * Relays a dialog button click, with its dialog and button index unchanged, to
 * DocPreviewViewCallback.onAuthorityOption1Click.
 */
package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

public final class DocPreviewNewActivityAuthorityOption1Listener implements DialogInterface.OnClickListener {
   /**
    * Holds no state, so this single shared instance serves every dialog.
    */
   public static final DocPreviewNewActivityAuthorityOption1Listener INSTANCE = new DocPreviewNewActivityAuthorityOption1Listener();

   private DocPreviewNewActivityAuthorityOption1Listener() {
   }

   public final void onClick(DialogInterface dialog, int which) {
      DocPreviewViewCallback.onAuthorityOption1Click(dialog, which);
   }
}
