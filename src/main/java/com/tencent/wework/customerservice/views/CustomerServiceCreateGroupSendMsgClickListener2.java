/*
 * Stateless click listener, reachable only through the single INSTANCE because the constructor is
 * private, that passes each clicked view to
 * CustomerServiceCreateGroupSendMsgView.onPlaceholderClick.
 */
package com.tencent.wework.customerservice.views;

import android.view.View;

public final class CustomerServiceCreateGroupSendMsgClickListener2 implements View.OnClickListener {
    public static final CustomerServiceCreateGroupSendMsgClickListener2 INSTANCE = new CustomerServiceCreateGroupSendMsgClickListener2();

    private CustomerServiceCreateGroupSendMsgClickListener2() {
    }

    @Override
    public final void onClick(View view) {
        CustomerServiceCreateGroupSendMsgView.onPlaceholderClick(view);
    }
}
