/*
 * Picture callback passed to every takePicture call. When picture data arrives it blocks further
 * shots and records the camera facing and the activity's current rotation. It then hands the raw
 * frame to a background task for processing. The start and end hooks do nothing.
 */
package com.tencent.wework.filescan.controller;

import com.tencent.wework.filescan.api.BasicCameraPreview;

import unnamed.Logger;
import unnamed.ThreadUtil;

class ContinuousCameraActivity$9 implements BasicCameraPreview.TakePictureCallback {
    final ContinuousCameraActivity this$0;

    ContinuousCameraActivity$9(ContinuousCameraActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onPictureStart() {
    }

    @Override
    public void onPictureEnd() {
    }

    @Override
    public void onPictureData(byte[] data, int width, int height, int format, int orientation) {
        // Capture stays disabled until the processing result re-enables it, either in the
        // edit-screen path or in playCaptureAnimation.
        this$0.captureButton.setEnabled(false);
        boolean frontCamera = this$0.cameraPreview.isFrontCamera();
        int rotation = this$0.mOrientation;
        Logger.d("ContinuousCameraActivity", "takePicture", height, height, format, orientation, frontCamera, rotation);
        // image processing runs off the UI thread
        ThreadUtil.runInBackground(new ContinuousCameraActivity$9$1(this, data, orientation, frontCamera, rotation, width, height, format));
    }
}
