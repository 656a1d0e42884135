/*
 * Keeps only a string value and no activity; when the asynchronous result arrives it passes that
 * value and the error code to DocPreviewNewActivity.onNotifyChangedResult.
 */
package com.tencent.wework.docshare.controller;

import com.tencent.wework.foundation.callback.ISuccessCallback;

public final class DocPreviewNewActivityNotifyChangedCallback implements ISuccessCallback {
   private final String value;

   public DocPreviewNewActivityNotifyChangedCallback(String value) {
      this.value = value;
   }

   @Override
   public final void onResult(int errorCode) {
      DocPreviewNewActivity.onNotifyChangedResult(this.value, errorCode);
   }
}
