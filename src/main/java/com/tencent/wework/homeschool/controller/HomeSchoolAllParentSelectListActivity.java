/*
 * Reuses the all-enterprise-customer list screen, changing only its list fragment to
 * HomeSchoolAllParentSelectListFragment through the createListFragment override.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.customerservice.controller.AllEnterpriseCustomerListActivity;
import com.tencent.wework.customerservice.controller.EnterpriseCustomerListBaseFragment;

public class HomeSchoolAllParentSelectListActivity extends AllEnterpriseCustomerListActivity {
    @Override
    public EnterpriseCustomerListBaseFragment createListFragment() {
        return new HomeSchoolAllParentSelectListFragment();
    }
}
