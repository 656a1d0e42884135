package com.tencent.wework.enterprisecustomerservice;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ItemAdapter;

/**
 * The tools panel of a customer service conversation, opened over its message list. Its
 * helpers (the customer info list, banners, mini-program callbacks) sit beside it in this package.
 */
public class EnterpriseCustomerServiceServerMessageListToolsPanelActivity extends SuperActivity {

    /** The rows of the customer info list. */
    private final ItemAdapter customerInfoAdapter = new ItemAdapter();

    public static ItemAdapter getCustomerInfoAdapter(EnterpriseCustomerServiceServerMessageListToolsPanelActivity activity) {
        return activity.customerInfoAdapter;
    }
}
