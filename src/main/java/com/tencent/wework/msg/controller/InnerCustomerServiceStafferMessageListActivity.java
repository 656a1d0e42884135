/*
 * Hosts the staff message list, reusing an existing fragment or otherwise creating an
 * InnerCustomerServiceStaffMessageListFragment.
 */
package com.tencent.wework.msg.controller;

public class InnerCustomerServiceStafferMessageListActivity extends MessageListActivity {
    @Override
    protected MessageListFragment getOrCreateFragment() {
        return this.messageListFragment == null ? new InnerCustomerServiceStaffMessageListFragment() : this.messageListFragment;
    }
}
