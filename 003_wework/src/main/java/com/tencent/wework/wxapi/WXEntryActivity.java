package com.tencent.wework.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Entry screen that the WeChat client opens to hand back the result of a share, invite or
 * sign-in request. No WeChat client answers in this program, so it records nothing and closes.
 *
 * The static fields carry the last result and the pending request between the screens that
 * start a request and this one: -1 means none, -2 that a request is under way; callers read 0 as
 * success.
 */
public class WXEntryActivity extends Activity {
    private static final String TAG = "WXEntryActivity";

    public static volatile int lastRespResult = -1;
    public static volatile int inviteResult = -1;
    public static volatile int shareState = -1;
    public static volatile int shareSource = -1;
    public static volatile int requestSource = -1;
    public static volatile int pendingRequestType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "opened without a WeChat response; closing");
        finish();
    }
}
