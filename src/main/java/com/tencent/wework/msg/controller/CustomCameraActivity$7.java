/*
 * Drives the recording clock in CustomCameraActivity. Each run posts onRecordTick to the main
 * thread, which increments the activity's clipCount and counts each tick as 500 ms. While under
 * the limit, the tick updates the elapsed-time text and blinks the record indicator. Once the
 * limit is passed, it ends recording and can show a max-duration alert.
 */
package com.tencent.wework.msg.controller;

import android.view.View;
import java.util.TimerTask;

import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;

class CustomCameraActivity$7 extends TimerTask {
        final CustomCameraActivity this$0;

        CustomCameraActivity$7(CustomCameraActivity activity) {
            this.this$0 = activity;
        }

        private void onRecordTick() {
            CustomCameraActivity.incrementClipCount(this.this$0);
            // For example, a clipCount of 21 gives 10500 ms.
            long usingTime = ((long) this.this$0.clipCount) * 500;
            Logger.d("CustomCameraActivity", "recordTimer", Long.valueOf(usingTime), Long.valueOf(this.this$0.maxDuration));
            // A maxDuration of 0 or below means no limit, and a time exactly equal to the limit
            // still counts as inside it. With a limit of 10000, tick 20 (10000 ms) updates the
            // display and tick 21 ends recording.
            if (this.this$0.maxDuration <= 0 || usingTime <= this.this$0.maxDuration) {
                // clipCount / 2 uses integer division, so counts 6 and 7 both show 3.
                this.this$0.views.timeText.setText(DateFormatter.formatDuration(this.this$0.clipCount / 2));
                // Blinks the indicator between INVISIBLE and VISIBLE. Any other state,
                // such as GONE, is left alone.
                if (this.this$0.views.recordIndicator.getVisibility() == View.INVISIBLE) {
                    this.this$0.views.recordIndicator.setVisibility(View.VISIBLE);
                } else if (this.this$0.views.recordIndicator.getVisibility() == View.VISIBLE) {
                    this.this$0.views.recordIndicator.setVisibility(View.INVISIBLE);
                }
            } else {
                this.this$0.finishRecordingVideo();
                if (this.this$0.param.showMaxDurationTip) {
                    DialogUtil.showAlertDialog(this.this$0, ResourceUtil.getString(2131824657), ResourceUtil.getString(2131824656), ResourceUtil.getString(2131823745), null);
                }
            }
        }

        @Override
        public void run() {
            ThreadUtil.runOnMainThread(() -> this.onRecordTick());
        }

        /**
         * Runs a tick directly on the calling thread rather than posting it to the main thread.
         */
        static void resetPreview(CustomCameraActivity$7 owner) {
            owner.onRecordTick();
        }
    }
