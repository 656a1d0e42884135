package com.tencent.wework.docshare.controller;

/**
 * Lets the completion handler's step run through any API that takes a Runnable.
 */
public final class DocPreviewNewActivityCompletionRunnable implements Runnable {
   private final DocPreviewNewActivityCompletionHandler handler;

   public DocPreviewNewActivityCompletionRunnable(DocPreviewNewActivityCompletionHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void run() {
      DocPreviewNewActivityCompletionHandler.runOnCompleted(this.handler);
   }
}
