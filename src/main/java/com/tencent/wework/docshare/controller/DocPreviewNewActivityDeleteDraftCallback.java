/*
 * Passes the error code of an asynchronous result, together with the activity captured at
 * construction, to DocPreviewNewActivity.onDeleteDraftResult, once per call.
 */
package com.tencent.wework.docshare.controller;

import com.tencent.wework.foundation.callback.ISuccessCallback;

public final class DocPreviewNewActivityDeleteDraftCallback implements ISuccessCallback {
   private final DocPreviewNewActivity activity;

   public DocPreviewNewActivityDeleteDraftCallback(DocPreviewNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(int errorCode) {
      DocPreviewNewActivity.onDeleteDraftResult(this.activity, errorCode);
   }
}
