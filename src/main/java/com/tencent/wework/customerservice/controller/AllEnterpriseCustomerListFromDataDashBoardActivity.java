/*
 * Opens the all-customer list with a dashboard fragment whose default filter is the service's
 * statistics range and whose initial tags come from the manager, and asks the service to fetch
 * filter label ids for scene 2.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.foundation.logic.CustomerServiceToolService;

import unnamed.CustomerServiceManager;

public class AllEnterpriseCustomerListFromDataDashBoardActivity extends AllEnterpriseCustomerListActivity {
    @Override
    protected EnterpriseCustomerListBaseFragment createListFragment() {
        AllEnterpriseSingleCustomerListFromDataDashBoardFragment allEnterpriseSingleCustomerListFromDataDashBoardFragment = new AllEnterpriseSingleCustomerListFromDataDashBoardFragment();
        // Both presets are stored before the fragment's initData runs, which keeps the default
        // filter and copies the pending tags.
        allEnterpriseSingleCustomerListFromDataDashBoardFragment.initFilterInfo(CustomerServiceToolService.getService().GetStatisticsRangeInfo());
        allEnterpriseSingleCustomerListFromDataDashBoardFragment.setTagSelectResult(CustomerServiceManager.getInstance().getFilterTagItems());
        return allEnterpriseSingleCustomerListFromDataDashBoardFragment;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        CustomerServiceToolService.getService().FetchFilterLabelIdsByScene(2);
    }
}
