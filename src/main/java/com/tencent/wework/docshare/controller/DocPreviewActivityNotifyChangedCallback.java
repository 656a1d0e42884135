/*
 * Captures an activity and a string value at construction; when the asynchronous result arrives,
 * DocPreviewActivity.onNotifyChangedResult receives both along with the error code.
 */
package com.tencent.wework.docshare.controller;

import com.tencent.wework.foundation.callback.ISuccessCallback;

public final class DocPreviewActivityNotifyChangedCallback implements ISuccessCallback {
   private final DocPreviewActivity activity;
   private final String value;

   public DocPreviewActivityNotifyChangedCallback(DocPreviewActivity activity, String value) {
      this.activity = activity;
      this.value = value;
   }

   @Override
   public final void onResult(int errorCode) {
      DocPreviewActivity.onNotifyChangedResult(this.activity, this.value, errorCode);
   }
}
