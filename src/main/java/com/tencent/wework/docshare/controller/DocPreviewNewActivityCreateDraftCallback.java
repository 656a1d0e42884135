/*
 * Receives the error code and string result of an asynchronous call and hands them, with the
 * activity captured at construction, to DocPreviewNewActivity.onCreateDraftResult.
 */
package com.tencent.wework.docshare.controller;

import com.tencent.wework.foundation.callback.ICommonStringCallback;

public final class DocPreviewNewActivityCreateDraftCallback implements ICommonStringCallback {
   private final DocPreviewNewActivity activity;

   public DocPreviewNewActivityCreateDraftCallback(DocPreviewNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(int errorCode, String data) {
      DocPreviewNewActivity.onCreateDraftResult(this.activity, errorCode, data);
   }
}
