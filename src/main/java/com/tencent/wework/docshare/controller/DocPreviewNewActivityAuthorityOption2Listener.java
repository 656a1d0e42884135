/*
 * Relays a dialog button click, with its dialog and button index unchanged, to
 * DocPreviewViewCallback.onAuthorityOption2Click.
 */
package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

public final class DocPreviewNewActivityAuthorityOption2Listener implements DialogInterface.OnClickListener {
   /**
    * Holds no state, so this single shared instance serves every dialog.
    */
   public static final DocPreviewNewActivityAuthorityOption2Listener INSTANCE = new DocPreviewNewActivityAuthorityOption2Listener();

   private DocPreviewNewActivityAuthorityOption2Listener() {
   }

   public final void onClick(DialogInterface dialog, int which) {
      DocPreviewViewCallback.onAuthorityOption2Click(dialog, which);
   }
}
