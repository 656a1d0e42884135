/*
 * Reuses the my-customer list activity but supplies the select-list fragment as its list fragment.
 */
package com.tencent.wework.customerservice.controller;

public class MyEnterpriseCustomerSelectListActivity extends MyEnterpriseCustomerListActivity {

    @Override
    protected EnterpriseCustomerListBaseFragment createListFragment() {
        return new MyEnterpriseCustomerSelectListFragment();
    }
}
