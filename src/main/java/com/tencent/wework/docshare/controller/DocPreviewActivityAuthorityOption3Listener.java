/*
 * Relays a dialog button click, with its dialog and button index unchanged, to
 * DocPreviewActivityDialogHandler.onAuthorityOption3Click.
 */
package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

public final class DocPreviewActivityAuthorityOption3Listener implements DialogInterface.OnClickListener {
   /**
    * Holds no state, so this single shared instance serves every dialog.
    */
   public static final DocPreviewActivityAuthorityOption3Listener INSTANCE = new DocPreviewActivityAuthorityOption3Listener();

   private DocPreviewActivityAuthorityOption3Listener() {
   }

   public final void onClick(DialogInterface dialog, int which) {
      DocPreviewActivityDialogHandler.onAuthorityOption3Click(dialog, which);
   }
}
