/*
 * Runs on the UI thread once a captured page has been processed. It takes the processed bitmap
 * from the activity's cache by the RoiBitmap's key and shows it in the animation view. In
 * multi-page mode it only plays the capture animation. Otherwise it saves the bitmap, records the
 * saved path on the RoiBitmap, opens the edit screen and turns capture and preview back on.
 */
package com.tencent.wework.filescan.controller;

import android.content.Intent;
import android.graphics.Bitmap;

import moai.ocr.model.RoiBitmap;

import unnamed.ScanPageManager;

class ContinuousCameraActivity$9$1$1 implements Runnable {
        final RoiBitmap val$roiBitmap;
        final ContinuousCameraActivity$9$1 this$2;
        final String val$fileName;

        ContinuousCameraActivity$9$1$1(ContinuousCameraActivity$9$1 this$2, RoiBitmap roiBitmap, String fileName) {
            this.this$2 = this$2;
            this.val$roiBitmap = roiBitmap;
            this.val$fileName = fileName;
        }

        @Override
        public void run() {
            Bitmap bitmap = this.this$2.this$1.this$0.bitmapCache.getBitmap(this.val$roiBitmap.getCacheKey());
            this.this$2.this$1.this$0.animImage.setImageBitmap(bitmap);
            if (this.this$2.this$1.this$0.multiMode) {
                this.this$2.this$1.this$0.playCaptureAnimation(this.val$roiBitmap);
                return;
            }
            // The compress-mode extra defaults to 1, and the last argument to saveBitmap is false
            // only when that mode is 2.
            String path = ScanPageManager.saveBitmap(bitmap, this.this$2.this$1.this$0.getImageOutputDir(), this.val$fileName, this.this$2.this$1.this$0.getIntent().getIntExtra("extra_key_compresse_mode", 1) != 2);
            this.val$roiBitmap.setOutputPath(path);
            ContinuousCameraEditActivity.EditOptions options = new ContinuousCameraEditActivity.EditOptions();
            options.multiMode = this.this$2.this$1.this$0.multiMode;
            Intent intent = ContinuousCameraEditActivity.newIntent(this.this$2.this$1.this$0, null, this.this$2.this$1.this$0.getIntent().getIntExtra("extra_key_compresse_mode", 1), options);
            // Request code 1008 is the one onActivityResult handles: it forwards the edited paths
            // to this activity's caller and finishes.
            this.this$2.this$1.this$0.startActivityForResult(intent, 1008);
            this.this$2.this$1.this$0.captureButton.setEnabled(true);
            this.this$2.this$1.this$0.cameraPreview.startPreview();
        }
    }
