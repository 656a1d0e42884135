// Stand-in for com.tencent.mm.api.ActivityTransition (the maker's WeChat mini-program SDK):
// a screen that a mini-program opens to run one app screen and hand its result back.
// When it starts, onTransition turns the request into the intent of the app screen; that screen's
// result goes to onComplete.
package com.tencent.mm.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class ActivityTransition extends Activity {
    private static final int REQUEST_TRANSITION = 0x7a11;

    /** The intent of the app screen to open for this request; null opens none. */
    public abstract Intent onTransition(Intent intent);

    /** The app screen's result. */
    public abstract void onComplete(Intent result);

    /** Ends a preview that this transition started. */
    public void finishPreview() {
        finish();
    }

    private boolean startedForResult;
    private ProgressDialog progressDialog;

    /** Marks that a screen this transition opened itself answers later. */
    public void setStartActivityForResult() {
        startedForResult = true;
    }

    /** Shows a progress dialog with the message after delayMillis, unless the screen is ending by then. */
    public void showProgress(final String message, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || progressDialog != null) {
                    return;
                }
                progressDialog = new ProgressDialog(ActivityTransition.this);
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        }, delayMillis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent target = onTransition(getIntent() != null ? getIntent() : new Intent());
        if (target != null) {
            startActivityForResult(target, REQUEST_TRANSITION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TRANSITION) {
            onComplete(data);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }
}
