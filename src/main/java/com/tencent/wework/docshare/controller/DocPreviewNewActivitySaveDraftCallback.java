/*
 * Forwards an asynchronous result's error code, with the activity captured at construction, to
 * DocPreviewNewActivity.onSaveDraftResult each time it is called.
 */
package com.tencent.wework.docshare.controller;

import com.tencent.wework.foundation.callback.ISuccessCallback;

public final class DocPreviewNewActivitySaveDraftCallback implements ISuccessCallback {
   private final DocPreviewNewActivity activity;

   public DocPreviewNewActivitySaveDraftCallback(DocPreviewNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(int errorCode) {
      DocPreviewNewActivity.onSaveDraftResult(this.activity, errorCode);
   }
}
