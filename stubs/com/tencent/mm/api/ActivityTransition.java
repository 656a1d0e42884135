// Stand-in for com.tencent.mm.api.ActivityTransition (WeChat mini-program SDK, outside SDK, not served by a
// registry): a screen that a mini-program opens to run one app screen and hand its result back.
// When it starts, onTransition turns the request into the intent of the app screen; that screen's
// result goes to onComplete.
package com.tencent.mm.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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
        super.onDestroy();
    }
}
