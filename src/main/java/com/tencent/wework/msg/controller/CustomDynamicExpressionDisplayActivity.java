/*
 * Hosts a CustomDynamicExpressionDisplayFragment in a screen that is opened for a result. initData
 * creates the fragment and a DisplayCallbacks. initView shows the fragment with the launching
 * intent and binds the callbacks to it, and back presses are routed through those callbacks. Both
 * fields stay null until initData runs, so initView depends on it having run first.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.DisplayCallbacks;
import unnamed.Logger;

public class CustomDynamicExpressionDisplayActivity extends SuperActivity {

    private static final String TAG = "CustomDynamicExpressionDisplayActivity";

    private CustomDynamicExpressionDisplayFragment displayFragment = null;
    private DisplayCallbacks mCallbacks = null;

    /**
     * A null activity is logged and the call returns without starting anything. requestCode is
     * passed through unchanged to startActivityForResult.
     */
    public static void startForResult(Activity activity, int requestCode) {
        if (null == activity) {
            Logger.d(TAG, "start", "null == activity");
            return;
        }
        Intent intent = new Intent(activity, CustomDynamicExpressionDisplayActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        displayFragment = new CustomDynamicExpressionDisplayFragment();

        mCallbacks = new DisplayCallbacks();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131494441);

        return null;
    }

    @Override
    public void initView() {
        // The fragment is shown before the callbacks are bound to it, so the callbacks hold the
        // same instance that is on screen.
        changeToFragment(displayFragment, getIntent());
        mCallbacks.bindFragment(displayFragment);
    }

    @Override
    public void onBackClick() {
        // Back sends a result through mCallbacks with fixed arguments, and this override does not
        // call super.
        mCallbacks.sendResult(100, 0, 0, null, null);
    }

}
