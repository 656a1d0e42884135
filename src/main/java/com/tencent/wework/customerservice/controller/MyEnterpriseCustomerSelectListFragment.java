/*
 * Turns the my-customer list into a selection picker. initData makes every source editable and
 * compact-aware and routes introduction clicks to this fragment, while initView drops the tag
 * filter header. Texts, limits and error messages are chosen by two flags: education industry and
 * compactLayout. Many user actions also report a counter through SS before, or instead of, the
 * base behaviour, and the first list load reports its size once, guarded by hasReportedInput.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.moments.api.IMoments$_CC;
import com.tencent.wework.statistics.SS;

import java.util.Collection;
import java.util.List;

import unnamed.CustomerItem;
import unnamed.CustomerServiceManager;
import unnamed.ResourceUtil;

public class MyEnterpriseCustomerSelectListFragment extends MyEnterpriseCustomerListFragment {

    /**
     * Set after the first load's size is reported, so the input count is sent once per fragment
     * instance.
     */
    private boolean hasReportedInput;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // All three sources become editable and report introduction clicks here.
        getNewCustomerSource().setEditable(true);
        getAllCustomerSource().setEditable(true);
        getTagCustomerSource().setEditable(true);
        getNewCustomerSource().setIntroductionClickListener(this);
        getAllCustomerSource().setIntroductionClickListener(this);
        getTagCustomerSource().setIntroductionClickListener(this);
        // Each source takes compactLayout as it stands after the base init.
        getNewCustomerSource().setCompactMode(compactLayout);
        getAllCustomerSource().setCompactMode(compactLayout);
        getTagCustomerSource().setCompactMode(compactLayout);
    }

    @Override
    public void initView() {
        super.initView();
        // The container is shown and the tag filter header is removed from the list outright.
        setContainerVisibility(View.VISIBLE);
        listView.removeHeaderView(tagFilterView);
    }

    @Override
    protected void prepareTagSelection() {
        // Does not call the base, so the only step before the tag screen opens is this counter
        // report.
        SS.reportCount(SS.EmCountReportItem.FILTER_TAGS_PRIVY_GROUP_MSG, 1);
    }

    @Override
    protected String getSelectedCountText() {
        // Picks one of four strings by the two flags. For example, education with compact layout
        // fails the first test on !compact and takes the second; for non-education corps, compact
        // layout alone decides.
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry() && !compactLayout) {
            return ResourceUtil.getString(2131828690, getListAdapter().getCustomerCount());
        } else if (compactLayout && IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()){
            return ResourceUtil.getString(2131828691, getListAdapter().getCustomerCount());
        } else {
            if(compactLayout) {
                return ResourceUtil.getString(2131826166, getListAdapter().getCustomerCount());
            }else {
                return ResourceUtil.getString(2131826165,
                        getListAdapter().getCustomerCount());
            }
        }
    }

    @Override
    protected int getDefaultTabIndex() {
        // Returns 4 or 5 depending on selectMineSpace; the parent passes this index to the tag
        // screen on a tab change or a failed select.
        if (!getSelectParam().selectMineSpace) {
            return 4;
        } else {
            return 5;
        }
    }

    @Override
    protected void onSelectModeChanged(boolean isSelectAll) {
        // The report fires only when the flag is true, and the same holds for the
        // customer-selected hook below.
        if (isSelectAll) {
            SS.reportCount(SS.EmCountReportItem.ALL_SELECT_RANGE_PRIVY_GM, 1);
        }
    }

    @Override
    protected void onCustomerSelectedChanged(boolean isSelectAll) {
        if (isSelectAll) {
            SS.reportCount(SS.EmCountReportItem.CLICK_SELECT_RANGE_PRIVY_GM, 1);
        }
    }

    @Override
    protected void onCustomerClick(CustomerManageDefine_Customer customer) {
        // The toggle comes first, so the button text counts the updated selection.
        toggleCustomer(customer);
        updateSelectButtonText();
    }

    @Override
    public void onCustomerListLoaded(int hr, int source, LocalJNI.CustomerSearchHint searchHint, List<CustomerItem> contacts, int timestamp) {
        super.onCustomerListLoaded(hr, source, searchHint, contacts, timestamp);
        if (!hasReportedInput) {
            SS.reportCount(SS.EmCountReportItem.INPUT_SELECT_RANGE_PRIVY_GM, ResourceUtil.size(contacts));
            hasReportedInput = true;
        }
        // The button text is refreshed after every load, not only the first.
        updateSelectButtonText();
    }

    @Override
    protected void onTagIdsSelected(Collection<Long> tagIds) {
        SS.reportCount(SS.EmCountReportItem.FILTER_TAGS_PRIVY_GROUP_MSG_OK, 1);
    }

    @Override
    protected void showSortDialog() {
        SS.reportCount(SS.EmCountReportItem.SORT_SELECT_RANGE_PRIVY_GM, 1);
        super.showSortDialog();
    }

    @Override
    protected void onBeforeIntroduction() {
        SS.reportCount(SS.EmCountReportItem.KNOW_MORE_SELECT_RANGE_PRIVY_GM, 1);
    }

    @Override
    protected int getDefaultEmptyTextRes() {
        // The education check wins over compact layout.
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            return 2131828564;
        }
        if(compactLayout) {
            return 2131823858;
        }else {
            return 2131830454;
        }
    }

    @Override
    public void updateData() {
        super.updateData();
        // The footer text is recomputed after every data update.
        updateFooterText();
    }

    @Override
    protected int getEmptyViewOffset() {
        return 0;
    }

    @Override
    protected int getEmptyViewTextRes() {
        if(compactLayout) {
            return 2131826142;
        }else {
            return super.getEmptyViewTextRes();
        }
    }

    @Override
    protected void hideTagFilterSection() {
        if (tagFilterView != null) {
            tagFilterView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCustomerSelectionChanged() {
        // Skipped in search mode or before an adapter exists; addContactItem applies the same
        // guard.
        if (!getTopBar().isSearchMode() && getListAdapter() != null) {
            updateSelectAllState(getListAdapter().isAllSelected());
        }
    }

    @Override
    public void addContactItem(IContactItem contactItem) {
        super.addContactItem(contactItem);
        if (!getTopBar().isSearchMode() && getListAdapter() != null) {
            updateSelectAllState(getListAdapter().isAllSelected());
        }
    }

    @Override
    protected int getMaxSelectCount() {
        if(compactLayout) {
            // Compact beta moments: the limit is the timeline service's sendable count, or 1 when
            // there is no response. Compact otherwise uses the base limit, and non-compact uses
            // the manager's limit.
            if (IMoments$_CC.get().MomentsManagerEngine_isBetaMoment()) {
                Wxtimeline.GetSnsSentCustomerRsp rsp = WxTimelineService.getWxTimelineService().GetMyTimelineTrialSendableStatus();
                if (rsp != null) {
                    return rsp.canSendCnt;
                } else {
                    return 1;
                }
            } else {
                return super.getMaxSelectCount();
            }
        }else {
            return CustomerServiceManager.getMaxSelectCount();
        }
    }

    @Override
    protected String getSelectLimitText() {
        // The limit is fetched again here, so in compact beta mode every call queries the timeline
        // service.
        if(compactLayout && IMoments$_CC.get().MomentsManagerEngine_isBetaMoment()) {
            return ResourceUtil.getString(2131826490, getMaxSelectCount());
        }else {
            return ResourceUtil.getString(2131826147, getMaxSelectCount());
        }
    }

    @Override
    protected String getIntroText() {
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            return ResourceUtil.getString(2131828499);
        } else if(compactLayout) {
            return ResourceUtil.getString(2131826169);
        } else {
            return ResourceUtil.getString(2131826168);
        }
    }

    @Override
    protected String getDefaultTopBarTitle() {
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            return ResourceUtil.getString(2131828283);
        } else if (compactLayout) {
            return ResourceUtil.getString(2131826173);
        } else {
            return ResourceUtil.getString(2131826157);
        }
    }

    @Override
    protected void onSearchStart() {
        // Counted before the base switches adapters and hides the tabs.
        SS.reportCount(SS.EmCountReportItem.SEARCH_SELECT_RANGE_PRIVY_GM, 1);
        super.onSearchStart();
    }

    @Override
    public void onFinish() {
        // The output is counted before the base finishes.
        SS.reportCount(SS.EmCountReportItem.OUTPUT_SELECT_RANGE_PRIVY_GM, 1);
        super.onFinish();
    }

    @Override
    protected int getErrorMessageRes(int hr_) {
        // Priority from low to high: the industry default, the compact override, then code 7702.
        // For example, compact, non-education and hr 7702 give 2131826145, while compact with hr 0
        // gives 2131830453.
        int message = (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) ? (2131828232): (2131830452);
        if (compactLayout) {
            message = 2131830453;
        }

        if (7702 == hr_) {
            message = IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry() ? (2131828693) : (2131826145);
        }
        return message;
    }

    @Override
    public void handleSelectAll(boolean selectAll) {
        // The argument is passed through to the base.
        super.handleSelectAll(selectAll);
    }

    @Override
    public void onTopBarViewButtonClicked(View targetView, int what) {
        switch (what) {
            // Button 64 flips select-all from the adapter's current state, refreshes the selection
            // and passes on the new state; other buttons go to the base.
            case 64:
                boolean isSelectAll = getListAdapter().isAllSelected();
                handleSelectAll(!isSelectAll);
                refreshSelectionState(true);
                updateSelectAllState(!isSelectAll);
                break;
            default:
                super.onTopBarViewButtonClicked(targetView, what);
                break;
        }
    }

    @Override
    protected void updateTopBarButtons(boolean isEnable) {
        super.updateTopBarButtons(isEnable);
    }

    private void updateSelectAllState(boolean isSelectAll) {
    }
}
