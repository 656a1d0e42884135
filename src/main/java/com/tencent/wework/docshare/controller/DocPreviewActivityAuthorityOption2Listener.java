/*
 * Relays a dialog button click, with its dialog and button index unchanged, to
 * DocPreviewActivityDialogHandler.onAuthorityOption2Click.
 */
package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

public final class DocPreviewActivityAuthorityOption2Listener implements DialogInterface.OnClickListener {
   /**
    * Holds no state, so this single shared instance serves every dialog.
    */
   public static final DocPreviewActivityAuthorityOption2Listener INSTANCE = new DocPreviewActivityAuthorityOption2Listener();

   private DocPreviewActivityAuthorityOption2Listener() {
   }

   public final void onClick(DialogInterface dialog, int which) {
      DocPreviewActivityDialogHandler.onAuthorityOption2Click(dialog, which);
   }
}
