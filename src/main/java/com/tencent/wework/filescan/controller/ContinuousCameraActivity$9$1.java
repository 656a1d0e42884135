package com.tencent.wework.filescan.controller;

import android.graphics.Bitmap;

import moai.ocr.model.RoiBitmap;

import unnamed.ImageProcessor;
import unnamed.Logger;
import unnamed.PointUtils;
import unnamed.ScanPageManager;
import unnamed.ThreadUtil;

/**
 * Turns the captured picture into a page, off the UI thread: decoded, turned upright (mirrored
 * for the front camera), cached under the page's key and added to the pages; the UI then takes
 * it over. A picture that does not decode only gives the capture button back.
 */
class ContinuousCameraActivity$9$1 implements Runnable {
    final ContinuousCameraActivity$9 this$1;
    final byte[] val$data;
    final int val$orientation;
    final boolean val$frontCamera;
    final int val$rotation;
    final int val$width;
    final int val$height;
    final int val$format;

    ContinuousCameraActivity$9$1(ContinuousCameraActivity$9 this$1, byte[] data, int orientation, boolean frontCamera,
                                 int rotation, int width, int height, int format) {
        this.this$1 = this$1;
        this.val$data = data;
        this.val$orientation = orientation;
        this.val$frontCamera = frontCamera;
        this.val$rotation = rotation;
        this.val$width = width;
        this.val$height = height;
        this.val$format = format;
    }

    @Override
    public void run() {
        final ContinuousCameraActivity activity = this.this$1.this$0;
        Bitmap bitmap = ImageProcessor.frameToBitmap(this.val$data, this.val$width, this.val$height, this.val$format);
        if (bitmap == null) {
            Logger.w("ContinuousCameraActivity", "takePicture: picture not decoded", this.val$format);
            // A lambda, not an anonymous class: that would take the binary name of
            // ContinuousCameraActivity$9$1$1, which is a class of its own.
            ThreadUtil.runOnUiThread(() -> {
                activity.captureButton.setEnabled(true);
                activity.cameraPreview.startPreview();
            });
            return;
        }
        bitmap = ContinuousCameraActivity.rotateBitmap(bitmap, this.val$orientation + this.val$rotation, this.val$frontCamera);
        int[] quad = new int[8];
        ImageProcessor.detectBitmapRoi(bitmap, quad, null);
        String fileName = String.valueOf(System.currentTimeMillis());
        RoiBitmap roiBitmap = new RoiBitmap(fileName, PointUtils.toPoints(quad));
        activity.bitmapCache.putBitmap(roiBitmap.getCacheKey(), bitmap);
        ScanPageManager.getPages().add(roiBitmap);
        ThreadUtil.runOnUiThread(new ContinuousCameraActivity$9$1$1(this, roiBitmap, fileName));
    }
}
