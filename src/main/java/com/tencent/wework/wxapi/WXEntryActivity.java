package com.tencent.wework.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Entry screen that the WeChat client opens to hand back the result of a share, invite or
 * sign-in request: the response's error code (EXTRA_ERR_CODE, 0 for success) is recorded for the
 * screen that waits for it, then this screen closes.
 *
 * The static fields carry the last result and the pending request between the screens that
 * start a request and this one: -1 means none, -2 that a request is under way; callers read 0 as
 * success. lastRespResult is 0 for success and 1 for any other answer.
 */
public class WXEntryActivity extends Activity {
    private static final String TAG = "WXEntryActivity";

    /** The response's error code: 0 success, anything else failed or cancelled. */
    public static final String EXTRA_ERR_CODE = "errCode";

    public static volatile int lastRespResult = -1;
    public static volatile int inviteResult = -1;
    public static volatile int shareState = -1;
    public static volatile int shareSource = -1;
    public static volatile int requestSource = -1;
    public static volatile int pendingRequestType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onResp(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onResp(intent);
        finish();
    }

    /** Records the answer for the waiting request; an intent without one is no answer. */
    private static void onResp(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            Log.i(TAG, "opened without a WeChat response");
            return;
        }
        int errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        Log.i(TAG, "onResp errCode " + errCode);
        lastRespResult = errCode == 0 ? 0 : 1;
        if (inviteResult == -2) {
            inviteResult = errCode;
        }
        if (shareState == -2) {
            shareState = errCode;
        }
        shareSource = -1;
        requestSource = -1;
        pendingRequestType = -1;
    }
}
