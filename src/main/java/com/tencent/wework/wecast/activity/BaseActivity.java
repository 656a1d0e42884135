/*
 * Base activity that gives subclasses a main-thread Handler. The handler exists from onCreate
 * until onDestroy and forwards each message it receives to dispatchMessage. onDestroy drops every
 * pending callback and message, then clears the field. The other lifecycle overrides only call
 * through to the superclass.
 */
package com.tencent.wework.wecast.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public class BaseActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    private static final String TAG = "BaseActivity";
    private Handler handler;

    @Metadata
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Returns null before onCreate and after onDestroy, so callers must null-check it.
     */
    protected final Handler getHandler() {
        return this.handler;
    }

    public final void dispatchMessage(Message msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is bound to the main looper, so messages are handled on the UI thread no
        // matter which thread sends them.
        this.handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                Intrinsics.checkParameterIsNotNull(msg, "msg");
                BaseActivity.this.dispatchMessage(msg);
            }
        };
    }

    public void onDestroy() {
        super.onDestroy();
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every queued callback and message, so nothing runs against the
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = (Handler) null;
    }

    public void onStart() {
        super.onStart();
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    public void onStop() {
        super.onStop();
    }
}
