package com.tencent.wework.homeschool.controller;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.controller.AllEnterpriseCustomerSelectListFragment;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.List;

import unnamed.AppConfig;
import unnamed.CustomerAdapter;
import unnamed.CustomerManager;
import unnamed.CustomerSearchCallback;
import unnamed.SearchItem;
import unnamed.EmptyAdapter;
import unnamed.HomeSchoolCustomerAdapter;
import unnamed.HomeSchoolEmptyAdapter;
import unnamed.HomeSchoolSelectAdapter;
import unnamed.HomeSchoolTagAdapter;
import unnamed.ResourceUtil;
import unnamed.SelectAdapter;
import unnamed.TagAdapter;
import unnamed.ViewUtils;

/**
 * Customer select list with home-school adapters, empty text and search. The header and refresh
 * layout are hidden.
 */
public class HomeSchoolAllParentSelectListFragment extends AllEnterpriseCustomerSelectListFragment {
    @Override
    public void requestCustomerList(long id, int type, WwCustomer.KFMemInfo memInfo) {
        // AppConfig.useKfMemberApi picks the backend: the member API keyed by id, type and
        // memInfo, or else the list filter. Both paths convert results before
        // onCustomerListResult.
        if (AppConfig.useKfMemberApi) {
            CustomerManager.getInstance().getCustomerList(id, type, memInfo, new CustomerManageDefine.CustomerListCallback() {
                @Override
                public void onResult(int errorCode, List<CustomerManageDefine_Customer> list, int total) {
                    HomeSchoolAllParentSelectListFragment.this.onCustomerListResult(errorCode, CustomerManageDefine_Customer.convertList(list), total);
                }
            });
            // Returning here stops the filter request from also firing.
            return;
        }
        CustomerManager.getInstance().getCustomerListByFilter(getListConfig().filter, new CustomerManageDefine.CustomerListCallback() {
            @Override
            public void onResult(int errorCode, List<CustomerManageDefine_Customer> list, int total) {
                HomeSchoolAllParentSelectListFragment.this.onCustomerListResult(errorCode, CustomerManageDefine_Customer.convertList(list), total);
            }
        });
    }

    @Override
    public void requestAllCustomerList(Integer key, int type, long id, WwCustomer.KFMemInfo memInfo, boolean flag) {
        if (AppConfig.useKfMemberApi) {
            CustomerManager.getInstance().getAllCustomerList(key, type, id, memInfo, flag, this);
        } else {
            // Passes an empty keyword, so the filter alone decides the result. id, type, memInfo
            // and flag go unused on this path.
            CustomerManager.getInstance().getCustomerListByKeyword(key, getListConfig().filter, "", this);
        }
    }

    @Override
    public String getEmptyText() {
        return ResourceUtil.getString(2131828261);
    }

    @Override
    public CustomerAdapter createCustomerAdapter() {
        return new HomeSchoolCustomerAdapter(getContext());
    }

    @Override
    public TagAdapter createTagAdapter() {
        return new HomeSchoolTagAdapter(getContext());
    }

    @Override
    public EmptyAdapter createEmptyAdapter() {
        return new HomeSchoolEmptyAdapter(getContext());
    }

    @Override
    public SelectAdapter createSelectAdapter() {
        return new HomeSchoolSelectAdapter(getContext());
    }

    @Override
    public void initView() {
        super.initView();
        enableHeader(false);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // Ignores enabled and always hides the refresh layout, so no caller can turn refresh back
        // on.
        ViewUtils.hide(this.refreshLayout);
    }

    @Override
    public void searchCustomer(String keyword) {
        // Always searches with key 0 and the list filter. errorCode and total are ignored, and the
        // list is shown as returned.
        CustomerManager.getInstance().searchCustomers(Integer.valueOf(0), getListConfig().filter, keyword, new CustomerSearchCallback() {
            @Override
            public void onSearchResult(int errorCode, int type, LocalJNI.CustomerSearchHint customerSearchHint, List<SearchItem> list, int total) {
                HomeSchoolAllParentSelectListFragment.this.showSearchResult(list);
            }
        });
    }
}
