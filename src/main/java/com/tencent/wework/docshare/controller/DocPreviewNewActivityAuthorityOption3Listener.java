/*
 * Relays a dialog button click, with its dialog and button index unchanged, to
 * DocPreviewViewCallback.onAuthorityOption3Click.
 */
package com.tencent.wework.docshare.controller;

import android.content.DialogInterface;

public final class DocPreviewNewActivityAuthorityOption3Listener implements DialogInterface.OnClickListener {
   /**
    * Holds no state, so this single shared instance serves every dialog.
    */
   public static final DocPreviewNewActivityAuthorityOption3Listener INSTANCE = new DocPreviewNewActivityAuthorityOption3Listener();

   private DocPreviewNewActivityAuthorityOption3Listener() {
   }

   public final void onClick(DialogInterface dialog, int which) {
      DocPreviewViewCallback.onAuthorityOption3Click(dialog, which);
   }
}
