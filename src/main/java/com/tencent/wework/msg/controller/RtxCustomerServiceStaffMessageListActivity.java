/*
 * Hosts the staff customer-service message list, creating a
 * RtxCustomerServiceStaffMessageListFragment once and reusing it on later calls.
 */
package com.tencent.wework.msg.controller;

public class RtxCustomerServiceStaffMessageListActivity extends MessageListActivity {
    @Override
    protected MessageListFragment getOrCreateFragment() {
        if (messageListFragment == null) {
            messageListFragment = new RtxCustomerServiceStaffMessageListFragment();
        }
        return messageListFragment;
    }
}
