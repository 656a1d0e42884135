/*
 * Opens a bare activity that a listener can use as the host for a dialog. start parks the listener
 * in a static slot, and onCreate moves it into the instance and clears the slot. onStart hands the
 * activity to the listener once, or finishes at once if none arrived. After that, the activity
 * finishes as soon as its window has focus again.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.R;

import unnamed.LaunchMode;
import unnamed.ResourceUtil;

@LaunchMode(1)
public class DialogActivityUtil extends SuperActivity {

    public interface DialogShowListener {
        void onDialogShow(SuperActivity activity);
    }

    /**
     * One shared slot: two start calls before the first activity is created leave only the second
     * listener.
     */
    private static DialogShowListener pendingCallback;

    private DialogShowListener dialogCallback;
    private boolean dialogShown = false;

    public DialogActivityUtil() {

    }

    public static void start(Context context, DialogShowListener dialogShowListener) {
        if (context == null) {
            context = ResourceUtil.appContext;
        }

        Intent intent = new Intent(context, DialogActivityUtil.class);
        // Needed because the context may be the application context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        pendingCallback = dialogShowListener;
        ResourceUtil.startActivity(intent);
    }

    public static void start(DialogShowListener dialogShowListener) {
        start(null, dialogShowListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialogCallback = pendingCallback;
        pendingCallback = null;

        overridePendingTransition(R.anim.at, R.anim.at);
        adjustSystemStatusBar(false, 0);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Keeps the listener from running again when the same activity is restarted, such as after
        // returning from the background.
        if (dialogShown) {
            return;
        }

        if (dialogCallback != null) {
            dialogCallback.onDialogShow(this);
            dialogShown = true;

        } else {
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (dialogShown && hasFocus) {
            finish();
            overridePendingTransition(R.anim.at, R.anim.at);
        }
    }
}
