/*
 * Hosts the enterprise customer message list by returning a new
 * EnterpriseCustomerMessageListFragment each time.
 */
package com.tencent.wework.msg.controller;

public class EnterpriseCustomerMessageListActivity extends CommonAppConversationMessageListActivity {
    @Override
    protected MessageListFragment getOrCreateFragment() {
        return new EnterpriseCustomerMessageListFragment();
    }
}
