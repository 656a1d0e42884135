/*
 * Forwards an asynchronous result's error code, with the activity captured at construction, to
 * DocPreviewActivity.onSaveDraftResult each time it is called.
 */
package com.tencent.wework.docshare.controller;

import com.tencent.wework.foundation.callback.ISuccessCallback;

public final class DocPreviewActivitySaveDraftCallback implements ISuccessCallback {
   private final DocPreviewActivity activity;

   public DocPreviewActivitySaveDraftCallback(DocPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(int errorCode) {
      DocPreviewActivity.onSaveDraftResult(this.activity, errorCode);
   }
}
