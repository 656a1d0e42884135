/*
 * Listens for the result of a video cut in CustomCameraActivity and hands the outcome back to the
 * activity held in this$0. On success, a file larger than 3 MB is compressed to a fixed temp file
 * in the camera directory. The chosen path is then checked against the caller's size limit on the
 * main thread before it is stored in mediaInfo and passed to finishVideo. On error, the progress
 * dialog is dismissed, a toast is shown and any existing player is restarted. The static helpers
 * let other code run the private dismiss and path steps.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.PictureFileUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.VideoCompressor;
import unnamed.VideoCutter;

class CustomCameraActivity$20 implements VideoCutter.VideoCutListener {
        final CustomCameraActivity this$0;

        CustomCameraActivity$20(CustomCameraActivity activity) {
            this.this$0 = activity;
        }

        static void finishCapture(CustomCameraActivity$20 owner) {
            owner.dismissProgress();
        }

        static void finishCaptureWithPath(CustomCameraActivity$20 owner, String videoPath) {
            owner.handleVideoPath(videoPath);
        }

        private void dismissProgress() {
            this.this$0.views.progressDialog.dismiss();
        }

        private void handleVideoPath(String videoPath) {
            // A limit of 0 or below turns the check off. With a 5 MB limit and a 6 MB file, the
            // dialog is dismissed, an alert is shown and the path is not stored.
            if (this.this$0.param.fileSizeLimit > 0 && this.this$0.param.fileSizeLimit < FileUtil.getFileSize(videoPath)) {
                this.this$0.views.progressDialog.dismiss();
                DialogUtil.showAlertDialog(this.this$0, null, ResourceUtil.getString(2131820753), ResourceUtil.getString(2131823994), null);
                return;
            }
            this.this$0.mediaInfo.mVideoPath = videoPath;
            this.this$0.finishVideo();
        }

        @Override
        public void onError(String tag) {
            // Only the dismissal is posted to the main thread. The toast and the player restart
            // run on the thread that called onError.
            ThreadUtil.runOnMainThread(() -> this.dismissProgress());
            ToastUtil.showToast(ResourceUtil.getString(2131833285), 1);
            if (this.this$0.mMediaPlayer != null) {
                this.this$0.mMediaPlayer.start();
            }
            Logger.d("CustomCameraActivity", "videoCut", "onError", tag);
        }

        @Override
        public void onSuccess(String videoPath) {
            String outputPath = videoPath;
            StringBuffer path = new StringBuffer();
            path.append(PictureFileUtil.getSysCameraDirPath());
            path.append("tempVideo");
            path.append(File.separator);
            path.append("CustomCameraVideoCompress.mp4");
            String newPath = path.toString();
            // 3 * 1024 * 1024 is 3,145,728 bytes, so a file of exactly that size is kept as it is.
            // Every compression targets the same file name.
            if (FileUtil.getFileSize(videoPath) > 3 * 1024 * 1024) {
                try {
                    VideoCompressor.compress(videoPath, newPath);
                    outputPath = newPath;
                } catch (java.io.IOException e) {
                    // The compression failure is rethrown unchecked, so it escapes onSuccess and
                    // handleVideoPath is never scheduled.
                    throw new java.io.UncheckedIOException(e);
                }
            }
            // An effectively final copy is needed because outputPath may be reassigned and cannot
            // be captured by the lambda.
            String finalPath = outputPath;
            ThreadUtil.runOnMainThread(() -> this.handleVideoPath(finalPath));
            Logger.d("CustomCameraActivity", "videoCut", "onSuccess", this.this$0.mediaInfo.mVideoPath, videoPath, outputPath);
        }
    }
