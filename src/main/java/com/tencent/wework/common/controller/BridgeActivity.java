/*
 * Starts a short-lived activity and reports its lifecycle to the LifecycleListener passed to
 * launch. The listener waits in a static field until onCreate moves it onto the instance. Only one
 * launch can be pending at a time, and a second launch before onCreate replaces the first
 * listener. An instance that has no listener, such as one the system recreates, finishes itself in
 * onStart, and a touch that reaches the activity also finishes it.
 */
package com.tencent.wework.common.controller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.wework.R;

import unnamed.LaunchMode;
import unnamed.Logger;

@LaunchMode(1)
public class BridgeActivity extends SuperActivity {

    private static LifecycleListener pendingListener;

    public static abstract class LifecycleListener {

        /**
         * Incremented on each onResume before onActivityResumed runs, so a listener can tell the
         * first resume from later ones.
         */
        protected int visibleToUserCount = 0;

        public void onActivityStarted(SuperActivity activity) {
        }

        public void onActivityResumed(SuperActivity activity) {
        }

        public void onActivityPaused(SuperActivity activity) {
        }

        public void onAttachedToWindow(SuperActivity activity) {
        }

        @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
        public void onActivityResumedDone(SuperActivity activity) {
        }
    }

    public static void launch(Context context, LifecycleListener listener) {
        Intent intent = new Intent(context, BridgeActivity.class);
        pendingListener = listener;
        // If starting from the given context fails, the retry adds FLAG_ACTIVITY_NEW_TASK, which a
        // non-activity context needs; an error from the retry is not caught.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.info("BridgeActivity", "connect startActivity err:", e.getMessage());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private LifecycleListener listener;

    // ------------------------------------------------------------------------
    // 生命周期
    // ------------------------------------------------------------------------

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.common_fade_in_no_alpha, R.anim.common_fade_in_no_alpha);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.listener != null) {
            listener.onAttachedToWindow(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.listener = pendingListener;
        pendingListener = null;

        // Uses the same fade as finish, so entering and leaving look alike.
        overridePendingTransition(R.anim.common_fade_in_no_alpha, R.anim.common_fade_in_no_alpha);
        adjustSystemStatusBar(Boolean.FALSE, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.listener != null) {
            this.listener.onActivityPaused(this);
        }
    }

    /**
     * The framework calls this once the entry transition ends, on Lollipop and later; it logs the
     * resume count before notifying the listener.
     */
    public void onEnterAnimationComplete() {
        if (this.listener != null) {
            Logger.info("BridgeActivity", "onEnterAnimationComplete, visibleToUserCount=", listener.visibleToUserCount);
            this.listener.onActivityResumedDone(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) {
            listener.visibleToUserCount++;
            this.listener.onActivityResumed(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.listener != null) {
            this.listener.onActivityStarted(this);
        } else {
            finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            finish();
            Logger.info("BridgeActivity", "onTouchEvent finish self");
        } catch (Exception e) {
            Logger.info("BridgeActivity", "onTouchEvent finish self, fail:", e.getMessage());
        }
        // Finishes first, then still lets the default touch handling run.
        return super.onTouchEvent(event);
    }
}
