/*
 * Hands each touch event to the activity's contentTouch and returns that answer unchanged; under
 * the View.OnTouchListener contract, true marks the event consumed, so the view's own touch
 * handling is skipped.
 */
package com.tencent.wework.customerservice.controller;

import android.view.MotionEvent;
import android.view.View;

public final /* synthetic */ class CreateGroupSendMsgTouchListener implements View.OnTouchListener {
    private final /* synthetic */ CustomerServiceCreateGroupSendMsgActivity activity;

    public /* synthetic */ CreateGroupSendMsgTouchListener(CustomerServiceCreateGroupSendMsgActivity customerServiceCreateGroupSendMsgActivity) {
        this.activity = customerServiceCreateGroupSendMsgActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.contentTouch(view, motionEvent);
    }
}
