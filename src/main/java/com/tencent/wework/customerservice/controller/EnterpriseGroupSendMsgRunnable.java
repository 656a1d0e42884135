/*
 * Wraps the activity's showLoading call in a Runnable so it can be posted to a thread or handler;
 * the activity reference is kept until run executes.
 */
package com.tencent.wework.customerservice.controller;

public final /* synthetic */ class EnterpriseGroupSendMsgRunnable implements Runnable {
    private final /* synthetic */ CustomerServiceCreateEnterpriseGroupSendMsgActivity activity;

    public /* synthetic */ EnterpriseGroupSendMsgRunnable(CustomerServiceCreateEnterpriseGroupSendMsgActivity customerServiceCreateEnterpriseGroupSendMsgActivity) {
        this.activity = customerServiceCreateEnterpriseGroupSendMsgActivity;
    }

    @Override
    public final void run() {
        this.activity.showLoading();
    }
}
