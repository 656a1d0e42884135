/*
 * Opens the all-customer list with the selection variant of the list fragment.
 */
package com.tencent.wework.customerservice.controller;

public class AllEnterpriseCustomerSelectListActivity extends AllEnterpriseCustomerListActivity {
    @Override
    protected EnterpriseCustomerListBaseFragment createListFragment() {
        return new AllEnterpriseCustomerSelectListFragment();
    }
}
