/*
 * Forwards every click on the view it is attached to into the activity's onTimeViewClicked,
 * passing the clicked View through so one listener instance can serve several views.
 */
package com.tencent.wework.customerservice.controller;

import android.view.View;

public final /* synthetic */ class CreateGroupSendMsgClickListener implements View.OnClickListener {
    private final /* synthetic */ CustomerServiceCreateGroupSendMsgActivity activity;

    public /* synthetic */ CreateGroupSendMsgClickListener(CustomerServiceCreateGroupSendMsgActivity customerServiceCreateGroupSendMsgActivity) {
        this.activity = customerServiceCreateGroupSendMsgActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onTimeViewClicked(view);
    }
}
