/*
 * Wraps a DocPreviewActivityDialogHandler so it can go wherever a Runnable is taken; each run
 * calls runDeferredAction on that same handler.
 */
package com.tencent.wework.docshare.controller;

public final class DocPreviewActivityDeferredAction implements Runnable {
   private final DocPreviewActivityDialogHandler handler;

   public DocPreviewActivityDeferredAction(DocPreviewActivityDialogHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void run() {
      DocPreviewActivityDialogHandler.runDeferredAction(this.handler);
   }
}
