/*
 * Carries the activity and the requested authority value into an asynchronous success callback, so
 * that when the result arrives DocPreviewNewActivity.onChangeAuthorityResult receives both
 * together with the error code.
 */
package com.tencent.wework.docshare.controller;

import com.tencent.wework.foundation.callback.ISuccessCallback;

public final class DocPreviewNewActivityChangeAuthorityCallback implements ISuccessCallback {
   private final DocPreviewNewActivity activity;
   private final int authority;

   public DocPreviewNewActivityChangeAuthorityCallback(DocPreviewNewActivity activity, int authority) {
      this.activity = activity;
      this.authority = authority;
   }

   @Override
   public final void onResult(int errorCode) {
      DocPreviewNewActivity.onChangeAuthorityResult(this.activity, this.authority, errorCode);
   }
}
