/*
 * Passes the error code of an asynchronous result, together with the activity captured at
 * construction, to DocPreviewActivity.onDeleteDraftResult, once per call.
 */
package com.tencent.wework.docshare.controller;

import com.tencent.wework.foundation.callback.ISuccessCallback;

public final class DocPreviewActivityDeleteDraftCallback implements ISuccessCallback {
   private final DocPreviewActivity activity;

   public DocPreviewActivityDeleteDraftCallback(DocPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(int errorCode) {
      DocPreviewActivity.onDeleteDraftResult(this.activity, errorCode);
   }
}
