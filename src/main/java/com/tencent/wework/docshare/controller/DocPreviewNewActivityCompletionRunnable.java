/*
 * Each run builds a new ImageUploadDismissRunnable around the stored ImageUploadSubscriber and
 * runs it at once on the calling thread.
 */
package com.tencent.wework.docshare.controller;

public final class DocPreviewNewActivityCompletionRunnable implements Runnable {
   private final ImageUploadSubscriber handler;

   public DocPreviewNewActivityCompletionRunnable(ImageUploadSubscriber handler) {
      this.handler = handler;
   }

   @Override
   public final void run() {
      new ImageUploadDismissRunnable(this.handler).run();
   }
}
