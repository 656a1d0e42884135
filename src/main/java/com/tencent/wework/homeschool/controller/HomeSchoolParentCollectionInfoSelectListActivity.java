/*
 * Hosts the customer list screen, with HomeSchoolParentCollectionInfoSelectListFragment supplied
 * as its list through the base activity's fragment factory.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.customerservice.controller.EnterpriseCustomerListBaseFragment;
import com.tencent.wework.customerservice.controller.MyEnterpriseCustomerListActivity;

public class HomeSchoolParentCollectionInfoSelectListActivity extends MyEnterpriseCustomerListActivity {

    @Override
    public EnterpriseCustomerListBaseFragment createListFragment() {
        return new HomeSchoolParentCollectionInfoSelectListFragment();
    }
}
