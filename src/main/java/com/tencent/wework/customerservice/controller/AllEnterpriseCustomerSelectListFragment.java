/*
 * Turns the enterprise customer list into a picker for a range of customers. The base list drives
 * loading and selection. The overrides here add statistics counters at user actions, copy
 * selection changes into the group and lost customer sources, and pick messages and titles by
 * whether the current corp is in the education industry. When select-all is on, each loaded page
 * is added to the adapter's selection, and the multi-select view is rebuilt from that full
 * selection; customers without a contact item are fetched by user id. The chosen range goes into
 * the result intent as serialized bytes.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CustomerServiceManager;
import unnamed.CustomerItem;
import unnamed.ResourceUtil;

public class AllEnterpriseCustomerSelectListFragment extends AllEnterpriseCustomerListFragment {
    /**
     * Makes the INPUT_SELECT_RANGE count go out once per fragment instance, on the first page
     * load.
     */
    private boolean inputSelectRangeReported = false;

    @Override
    protected void updateSelectedCustomers(Collection<CustomerManageDefine_Customer> customers) {
        super.updateSelectedCustomers(customers);
        // The group and lost customer sources mark the same customers as selected, after the base
        // class records them.
        getGroupCustomerSource().addSelected(customers);
        getLostCustomerSource().addSelected(customers);
    }

    @Override
    protected int getErrorMessageRes(int errCode) {
        // Education-industry corps use their own message pair. In each pair errCode 7702 selects a
        // specific message, and any other code falls back to the general one.
        return !IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ?
            (7702 == errCode ? 2131826144
                : 2131820761 ) :

            (7702 == errCode ? 2131828498
                : 2131828183 );
    }

    @Override
    public void onCustomerLoaded(int sequenceId, int customerListType, LocalJNI.CustomerSearchHint searchHint, final List<CustomerItem> customerItems, int currentPageIndex) {
        // Read before the superclass handles the page, so the sync decision uses the select-all
        // state as it stood when the page arrived. It is off when syncing is skipped or select-all
        // is not enabled for the current scope.
        final boolean shouldSync = !shouldSkipCustomerSync() && getListAdapter().isSelectAllEnabled(getListAdapter().getSelectAllScope());
        super.onCustomerLoaded(sequenceId, customerListType, searchHint, customerItems, currentPageIndex);
        if (!inputSelectRangeReported) {
            // The reported value is the number of customer sources, as counted by
            // ResourceUtil.sizeOf.
            SS.report(SS.EmCountReportItem.INPUT_SELECT_RANGE, ResourceUtil.sizeOf(getCustomerSourceList()));
            inputSelectRangeReported = true;
        }
        if (shouldSync) {
            getListAdapter().addSelectedCustomers(CustomerManageDefine_Customer.toCustomerList(customerItems));
            // The view is cleared and refilled from the adapter's whole selection, not just this
            // page, so customers from earlier pages are not added a second time.
            multiSelectView.clearSelectedItems();
            List<IContactItem> existingSelectedItems = new ArrayList<>();
            Set<Long> newSelectedCustomers = new HashSet<>();
            // Customers that convert to a contact item go straight into the view. The rest are
            // queued by user id for a fetch, and those with a user id of zero or less are dropped.
            for (CustomerManageDefine_Customer customer : getListAdapter().getSelectedCustomers()) {
                IContactItem contactItem = CustomerServiceManager.toContactItem(customer);
                if (contactItem != null) {
                    existingSelectedItems.add(contactItem);
                    continue;
                }
                if (customer.getKey().getUserId() > 0) {
                    newSelectedCustomers.add(customer.getKey().getUserId());
                }
            }

            multiSelectView.addSelectedItems(existingSelectedItems);
            // The HashSet keeps each id once; the fetched users come back through userByIdCallback
            // instead of being added here.
            IConversation.get().updateUsers(newSelectedCustomers, new UserSceneType(24, 0L), userByIdCallback);
        }
        updateSelectButtonText();
    }

    @Override
    protected Intent decorateResultIntent(Intent intent) {
        WwCustomer.KFMemInfo kfMemInfo = getKfMemInfo();
        if (kfMemInfo != null) {
            // The KFMemInfo message is stored as its nano-protobuf byte array under
            // "select_range". When getKfMemInfo returns null, the intent gets no such extra.
            intent.putExtra("select_range", MessageNano.toByteArray(kfMemInfo));
        } else {
            new WwCustomer.KFMemInfo();
        }
        return super.decorateResultIntent(intent);
    }

    @Override
    public void onSelectAllClick() {
        SS.report(SS.EmCountReportItem.OUTPUT_SELECT_RANGE, 1);
        super.onSelectAllClick();
    }

    @Override
    protected void onSelectionCleared() {
        SS.report(SS.EmCountReportItem.FILTER_FOLLOW_CORP_GROUP_MSG_OK, 1);
    }

    @Override
    protected String getDefaultTopBarTitle() {
        return ResourceUtil.getString(2131826157);
    }

    @Override
    protected void openMemberSelect() {
        SS.report(SS.EmCountReportItem.FILTER_FOLLOW_CORP_GROUP_MSG, 1);
        super.openMemberSelect();
    }

    @Override
    protected int getInitialTabType() {
        return 0;
    }

    @Override
    protected int getQueryType() {
        return 4;
    }

    @Override
    protected String getSelectedCountText() {
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            return ResourceUtil.getString(2131828690, Integer.valueOf(getListAdapter().getSelectedCount()));
        } else {
            return ResourceUtil.getString(
                         2131826164, Integer.valueOf(getListAdapter().getSelectedCount()));
        }
    }

    @Override
    protected void showSortDialog() {
        SS.report(SS.EmCountReportItem.SORT_SELECT_RANGE, 1);
        super.showSortDialog();
    }

    @Override
    protected void onBeforeIntroduction() {
        SS.report(SS.EmCountReportItem.KNOW_MORE_SELECT_RANGE, 1);
    }

    @Override
    protected int getDefaultEmptyTextRes() {
        return IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ? 2131828858 : 2131820762;
    }

    @Override
    protected boolean shouldShowFooterText() {
        return true;
    }

    @Override
    protected void onCustomerClick(CustomerManageDefine_Customer customer) {
        toggleCustomer(customer);
        updateSelectButtonText();
    }

    @Override
    protected void addCustomer(CustomerManageDefine_Customer customer) {
        // After the base class adds the customer, the group and lost sources take it out of their
        // own selection.
        super.addCustomer(customer);
        getGroupCustomerSource().removeSelected(customer);
        getLostCustomerSource().removeSelected(customer);
    }

    @Override
    protected void setAllSelected(boolean isAllSelected) {
        super.setAllSelected(isAllSelected);
        // Only clearing is passed on to the group and lost sources; selecting all leaves their
        // state to the base class.
        if (!isAllSelected) {
            getGroupCustomerSource().setAllSelected(isAllSelected);
            getLostCustomerSource().setAllSelected(isAllSelected);
        }
    }

    @Override
    protected void onSelectModeChanged(boolean isAllSelected) {
        if (isAllSelected) {
            SS.report(SS.EmCountReportItem.ALL_SELECT_RANGE, 1);
        }
    }

    @Override
    protected void onCustomerSelectedChanged(boolean selected) {
        if (selected) {
            SS.report(SS.EmCountReportItem.CLICK_SELECT_RANGE, 1);
        }
    }

    @Override
    public void updateBanner(boolean init) {
        // The init argument is ignored, and true is always passed to the base class.
        super.updateBanner(true);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Every header is made editable here.
        getNewCustomerSource().setEditable(true);
        getGroupCustomerSource().setEditable(true);
        getLostCustomerSource().setEditable(true);
        getAllCustomerSource().setEditable(true);
        getTagCustomerSource().setEditable(true);
        // All five sources share this fragment as their introduction click listener.
        getNewCustomerSource().setIntroductionClickListener(this);
        getGroupCustomerSource().setIntroductionClickListener(this);
        getAllCustomerSource().setIntroductionClickListener(this);
        getTagCustomerSource().setIntroductionClickListener(this);
        getLostCustomerSource().setIntroductionClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Made visible only after the base view has been set up.
        setContainerVisibility(View.VISIBLE);
    }

    @Override
    protected void onSearchStart() {
        SS.report(SS.EmCountReportItem.SEARCH_SELECT_RANGE, 1);
        super.onSearchStart();

    }
}
