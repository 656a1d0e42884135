/*
 * Opens the enterprise customer list on tab type 2, and its tag-selection hooks only report
 * statistics counters when tag selection starts and when tag ids are chosen.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.statistics.SS;

import java.util.Collection;

public class AllEnterpriseSingleCustomerListFromDataDashBoardFragment extends AllEnterpriseCustomerListFragment {

    @Override
    protected void onTagIdsSelected(Collection<Long> tagIds) {
        SS.report(SS.EmCountReportItem.FILTER_TAGS_CORP_CUSTOMERS_OK, 1);
    }

    @Override
    protected int getInitialTabType() {
        return 2;
    }

    @Override
    protected void prepareTagSelection() {
        SS.report(SS.EmCountReportItem.FILTER_TAGS_CORP_CUSTOMERS, 1);
    }
}
