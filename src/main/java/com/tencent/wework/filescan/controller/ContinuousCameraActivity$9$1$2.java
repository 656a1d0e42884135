/*
 * Asks the Android media scanner to index one saved image path, using the activity as context,
 * with no MIME type and no completion callback.
 */
package com.tencent.wework.filescan.controller;

import android.media.MediaScannerConnection;

class ContinuousCameraActivity$9$1$2 implements Runnable {
        final ContinuousCameraActivity$9$1 this$2;
        final String val$imgPath;

        ContinuousCameraActivity$9$1$2(ContinuousCameraActivity$9$1 this$2, String imgPath) {
            this.this$2 = this$2;
            this.val$imgPath = imgPath;
        }

        @Override
        public void run() {
            MediaScannerConnection.scanFile(this.this$2.this$1.this$0, new String[]{this.val$imgPath}, null, null);
        }
    }
