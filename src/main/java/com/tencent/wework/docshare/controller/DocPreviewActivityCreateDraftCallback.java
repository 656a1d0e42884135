/*
 * Receives the error code and string result of an asynchronous call and hands them, with the
 * activity captured at construction, to DocPreviewActivity.onCreateDraftResult.
 */
package com.tencent.wework.docshare.controller;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

public final class DocPreviewActivityCreateDraftCallback implements ICommonStringCallback {
   private final DocPreviewActivity activity;

   public DocPreviewActivityCreateDraftCallback(DocPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(int errorCode, String data) {
      DocPreviewActivity.onCreateDraftResult(this.activity, errorCode, data);
   }
}
