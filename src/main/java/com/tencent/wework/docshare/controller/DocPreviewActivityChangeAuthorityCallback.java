/*
 * Carries the activity and the requested authority value into an asynchronous success callback, so
 * that when the result arrives DocPreviewActivity.onChangeAuthorityResult receives both together
 * with the error code.
 */
package com.tencent.wework.docshare.controller;

import com.tencent.wework.foundation.callback.ISuccessCallback;

public final class DocPreviewActivityChangeAuthorityCallback implements ISuccessCallback {
   private final DocPreviewActivity activity;
   private final int authority;

   public DocPreviewActivityChangeAuthorityCallback(DocPreviewActivity activity, int authority) {
      this.activity = activity;
      this.authority = authority;
   }

   @Override
   public final void onResult(int errorCode) {
      DocPreviewActivity.onChangeAuthorityResult(this.activity, this.authority, errorCode);
   }
}
