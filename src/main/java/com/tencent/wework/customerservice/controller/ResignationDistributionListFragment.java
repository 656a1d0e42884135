/*
 * Lists the current user's customers from CustomerServiceManager.fetchMyCustomerList, with a
 * banner row above them. initData creates the adapter before it starts the fetch, so the callback
 * always has an adapter to fill. The callback inserts a banner pseudo-customer at the top, and
 * ResignationListAdapter renders that row as a title view that shows how many real customers there
 * are. The banner's top-right action reaches bannerClickListener, which opens the
 * resignation-distribution selector, and top-bar button 8 opens the distributed list page with
 * pageType 1.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.views.CommonSelectListTitleItemView;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.LocalJNI;

import java.util.List;

import unnamed.ChildClickListener;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.CustomerListCallback;
import unnamed.CustomerItem;
import unnamed.CustomerListView;
import unnamed.CustomerServiceManager;

public class ResignationDistributionListFragment extends GaryBaseListFragment<CustomerManageDefine_Customer, ResignationDistributionListFragment.ResignationListAdapter> implements CustomerListCallback {
    /**
     * Only button id 1 is handled; that is the id the banner's top-right action sends.
     */
    ChildClickListener bannerClickListener = new ChildClickListener() {
        @Override
        public void onChildClick(View view, int buttonId, int position) {
            if (buttonId == 1) {
                ISelectFactory.get().openSelectForResignationDistribution(getActivity(), null);
            }
        }
    };

    private void openDistributedPage() {
        Logger.d("ResignationDistributionListFragment", "openDistributedMemberPage()");
        ResignationDistributedListActivity.Params params = new ResignationDistributedListActivity.Params();
        params.pageType = 1;
        startActivity(ResignationDistributedListActivity.createIntent(getActivity(), params));
    }

    @Override
    public void onCustomerListCallback(int groupType, int nextIndex, LocalJNI.CustomerSearchHint prompt, List<CustomerItem> extraTips, int seq) {
        Logger.d("ResignationDistributionListFragment", "onGetCustomerListCallback()", groupType, ResourceUtil.sizeOf(extraTips));

        if (ResourceUtil.sizeOf(extraTips) > 0) {
            CustomerItem headerCustomer = extraTips.get(0);
            headerCustomer.setHeader(ResourceUtil.getString(2131831685));
            CustomerManageDefine_Customer bannerCustomer = new CustomerManageDefine_Customer();
            bannerCustomer.setViewType(CustomerManageDefine_Customer.ViewType.HEADER_BANNER.ordinal());
            // Changes the callback's list in place; the adapter then gets that same list.
            extraTips.add(0, bannerCustomer);
        }

        getListAdapter().setData(extraTips);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        ResignationListAdapter listAdapter = new ResignationListAdapter(getContext());
        listAdapter.setChildClickListener(bannerClickListener);

        setListAdapter(listAdapter);

        CustomerServiceManager.getCurrentInstance().fetchMyCustomerList(this);
    }

    @Override
    public void initView() {
        super.initView();

        // Button 8 set here is the one onTopBarViewButtonClicked uses to open the distributed
        // page.
        getTopBar().setButton(8,
                2131236441, 0);
        getTopBar().setDefaultStyle(2131831688);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Rows that resolve to null are ignored before the view type is read.
        CustomerManageDefine_Customer customer = (CustomerManageDefine_Customer) parent.getAdapter().getItem(position);
        if (customer == null) {
            return;
        }

        Logger.d("ResignationDistributionListFragment", "onItemClick()", position, customer.getViewType());

        int viewType = customer.getViewType();

        if (viewType == CustomerManageDefine_Customer.ViewType.DEFAULT.ordinal()) {
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        switch (button) {
            case 1: {
                onBackClick();
                break;
            }
            case 8: {
                openDistributedPage();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Picks a view for each row from the customer's viewType ordinal, so banner rows and default
     * rows use different views.
     */
    static class ResignationListAdapter extends CustomerListView {
        public ResignationListAdapter(Context context) {
            super(context);
        }

        @Override
        public View createItemView(int position, ViewGroup parent, int itemViewLayout) {
            if (itemViewLayout == CustomerManageDefine_Customer.ViewType.HEADER_BANNER.ordinal()) {
                return new CommonSelectListTitleItemView(mContext);
            }

            return super.createItemView(position, parent, itemViewLayout);
        }

        @Override
        public int getItemViewType(int position) {
            // A row's view type is its ViewType ordinal. That keeps every type between 0 and
            // getViewTypeCount() - 1, which Android's list recycling requires.
            CustomerManageDefine_Customer data = getItemData(position);
            if (data != null) {
                return data.getViewType();
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return CustomerManageDefine_Customer.ViewType.values().length;
        }

        /**
         * Counts only DEFAULT rows, leaving out the banner. Example: a banner plus 3 customers
         * gives 3.
         */
        private int countDefaultItems() {
            List<?> customerList = getDataList();
            if (ResourceUtil.sizeOf(customerList) > 0) {
                int count = 0;
                for (Object customer : customerList) {
                    if (((CustomerManageDefine_Customer) customer).getViewType()
                            == CustomerManageDefine_Customer.ViewType.DEFAULT.ordinal()) {
                        count++;
                    }
                }
                return count;
            }

            return 0;
        }

        @Override
        public void bindItemView(View view, final int position, int itemViewLayout) {
            if (itemViewLayout == CustomerManageDefine_Customer.ViewType.HEADER_BANNER.ordinal()) {
                int firstLineTextId = 2131831689;
                int secondLineTextId = 2131831690;
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    firstLineTextId = 2131828489;
                    secondLineTextId = 2131828494;
                }

                CommonSelectListTitleItemView headerTitleItemView = (CommonSelectListTitleItemView) view;
                // The count of real customers is formatted into the first line; education corps
                // use their own pair of strings.
                headerTitleItemView.setFirstLineText(ResourceUtil.getString(
                        firstLineTextId,
                        countDefaultItems()
                ));

                headerTitleItemView.setSecondLineText(ResourceUtil.getString(secondLineTextId));

                headerTitleItemView.setTopRightActionText(ResourceUtil.getString(2131831684));
                headerTitleItemView.setTopRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getChildClickListener() != null) {
                            // Sends button id 1 with the row position to the listener set in
                            // initData; nothing happens if no listener is set.
                            getChildClickListener().onChildClick(v, 1, position);
                        }
                    }
                });
            } else {
                super.bindItemView(view, position, itemViewLayout);
            }
        }

        public String logTag() {
            return "ResignationDistributionListFragment#InnerListAdapter";
        }
    }
}
