/*
 * Shared, stateless click listener that forwards every click to
 * CustomerServiceCreateGroupSendMsgView.onSelectClick with the clicked view; the private
 * constructor leaves INSTANCE as its only instance.
 */
package com.tencent.wework.customerservice.views;

import android.view.View;

public final class CustomerServiceCreateGroupSendMsgClickListener1 implements View.OnClickListener {
    public static final CustomerServiceCreateGroupSendMsgClickListener1 INSTANCE = new CustomerServiceCreateGroupSendMsgClickListener1();

    private CustomerServiceCreateGroupSendMsgClickListener1() {
    }

    @Override
    public final void onClick(View view) {
        CustomerServiceCreateGroupSendMsgView.onSelectClick(view);
    }
}
