/*
 * Hosts the screen capture request in a transparent window and keeps that window alive in the
 * background while a session runs. A START action asks the helper to launch the capture request.
 * The result is turned into a session and started, or the activity really finishes if no session
 * comes back. Plain finish calls and back presses only move the task to the back. The session
 * therefore lives on until requestFinish, which a STOP action calls, and onDestroy then stops it.
 * The helper's static reference points at this instance from onCreate until onDestroy.
 */
package com.tencent.wework.common.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import com.tencent.wework.R;

import java.lang.ref.SoftReference;

import unnamed.MeetingDeviceHelper;
import unnamed.ScreenCaptureSession;
import unnamed.Logger;

public class ScreenRecordActivity extends Activity {

    private ScreenCaptureSession captureSession = null;
    private boolean finishRequested = false;
    private boolean isTransparent = false;

    private void startCapture(ScreenCaptureSession session) {
        captureSession = session;
        captureSession.start();
    }

    /**
     * Runs from every onResume, so the flag stops the window, the decor view and each ancestor of
     * the content view from being repainted each time.
     */
    private void makeBackgroundTransparent() {
        if (isTransparent) {
            return;
        }

        final Window win = getWindow();
        if (win == null) {
            return;
        }

        win.setBackgroundDrawable(new ColorDrawable(0));

        final View decorView = win.getDecorView();
        if (decorView != null) {
            decorView.setBackgroundColor(Color.TRANSPARENT);
        }
        ViewParent parent = findViewById(android.R.id.content)
                .getParent();
        while (parent != null && parent instanceof View) {
            ((View) parent).setBackgroundColor(Color.TRANSPARENT);
            parent = parent.getParent();
        }

        isTransparent = true;
    }

    private void hide() {
        moveTaskToBack(true);
    }

    public void requestFinish() {
        finishRequested = true;
        finish();
    }

    /**
     * Unless requestFinish has set the flag first, finishing becomes moving the task to the back,
     * so an ordinary finish() call cannot destroy the activity and stop a running capture.
     */
    @Override
    public void finish() {
        if (!finishRequested) {
            hide();
        } else {
            super.finish();
        }
    }

    /**
     * With a session already running, a repeated START only hides the window instead of asking for
     * capture again; unknown or null actions also hide it.
     */
    private void handleAction(String action) {
        if ("com.tencent.wework.common.capture.STOP".equals(action)) {
            requestFinish();

        } else if ("com.tencent.wework.common.capture.START".equals(action)) {
            if (null == captureSession) {
                MeetingDeviceHelper.launchCapture(this, 1000);

            } else {
                hide();
            }

        } else {
            hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code passed to launchCapture; a null session ends the activity for
        // real.
        if (1000 == requestCode) {
            final ScreenCaptureSession session = MeetingDeviceHelper.parseCaptureResult(this, data);

            if (null == session) {
                requestFinish();

            } else {
                startCapture(session);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!finishRequested) {
            hide();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MeetingDeviceHelper.activityRef = new SoftReference<>(this);

        setContentView(R.layout.activity_screen_record);

        if (getIntent() != null) {
            handleAction(getIntent().getAction());
        }

        Logger.info("ScreenRecordActivity", "onCreate");
    }

    @Override
    protected void onDestroy() {
        // Cleared before the session is stopped, so the helper no longer reaches this instance
        // while it is torn down.
        MeetingDeviceHelper.activityRef = new SoftReference<>(null);

        super.onDestroy();

        if (null != captureSession) {
            captureSession.stop();
            captureSession = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (null != intent) {
            handleAction(intent.getAction());
        }
        Logger.info("ScreenRecordActivity", "onNewIntent");
    }

    @Override
    protected void onResume() {
        super.onResume();

        makeBackgroundTransparent();

        /** 如果session已经启动, 则直接隐藏本窗口 */
        if (null != captureSession) {
            hide();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info("ScreenRecordActivity", "onStart");
    }
}
