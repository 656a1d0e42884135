/*
 * Adapts the enterprise customer select list to pick parents. AppConfig.useKfMemberApi chooses
 * between two CustomerServiceManager queries for both paged and full loads; paged results are
 * converted and fed to loadCustomersPage, while full loads hand this fragment itself over as the
 * callback. The group, tag, department and selection lists are replaced with home-school adapters,
 * the header is disabled, and the refresh layout is always hidden. Searches always use key 0 and
 * the current KF member info.
 */
package com.tencent.wework.homeschool.controller;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.controller.AllEnterpriseCustomerSelectListFragment;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.List;

import unnamed.AppConfig;
import unnamed.CustomerGroupList;
import unnamed.CustomerServiceManager;
import unnamed.CustomerSearchCallback;
import unnamed.CustomerItem;
import unnamed.CustomerDeptList;
import unnamed.HomeSchoolCustomerAdapter;
import unnamed.HomeSchoolEmptyAdapter;
import unnamed.HomeSchoolSelectAdapter;
import unnamed.HomeSchoolTagAdapter;
import unnamed.ResourceUtil;
import unnamed.CustomerSelectList;
import unnamed.CustomerTagList;
import unnamed.ViewUtils;

public class HomeSchoolAllParentSelectListFragment extends AllEnterpriseCustomerSelectListFragment {
    @Override
    public void fetchCustomers(long id, int type, WwCustomer.KFMemInfo memInfo) {
        // Only this branch uses the id, type and memInfo arguments; the other branch queries with
        // getKfMemInfo() instead.
        if (AppConfig.useKfMemberApi) {
            CustomerServiceManager.getInstance().getCustomerList(id, type, memInfo, new CustomerManageDefine.CustomerListCallback() {
                @Override
                public void onCustomersLoaded(int errorCode, List<CustomerManageDefine_Customer> list, int total) {
                    // The callback's customer list is converted with toBaseList before paging, and
                    // errorCode and total are passed through unchanged.
                    HomeSchoolAllParentSelectListFragment.this.loadCustomersPage(errorCode, CustomerManageDefine_Customer.toBaseList(list), total);
                }
            });
            return;
        }
        CustomerServiceManager.getInstance().getCustomerListByFilter(getKfMemInfo(), new CustomerManageDefine.CustomerListCallback() {
            @Override
            public void onCustomersLoaded(int errorCode, List<CustomerManageDefine_Customer> list, int total) {
                HomeSchoolAllParentSelectListFragment.this.loadCustomersPage(errorCode, CustomerManageDefine_Customer.toBaseList(list), total);
            }
        });
    }

    @Override
    public void fetchAllCustomers(Integer key, int type, long id, WwCustomer.KFMemInfo memInfo, boolean flag) {
        if (AppConfig.useKfMemberApi) {
            // This fragment is passed as the result callback, so loaded customers return through
            // its own inherited handler.
            CustomerServiceManager.getInstance().getAllCustomerList(key, type, id, memInfo, flag, this);
        } else {
            // This path ignores type, id, memInfo and flag, and searches with an empty keyword and
            // the current KF member info.
            CustomerServiceManager.getInstance().getCustomerListByKeyword(key, getKfMemInfo(), "", this);
        }
    }

    @Override
    public int getDefaultEmptyTextRes() {
        return 2131828261;
    }

    @Override
    public CustomerGroupList createGroupList() {
        return new HomeSchoolCustomerAdapter(getContext());
    }

    @Override
    public CustomerTagList createTagList() {
        return new HomeSchoolTagAdapter(getContext());
    }

    @Override
    public CustomerDeptList createDeptList() {
        return new HomeSchoolEmptyAdapter(getContext());
    }

    @Override
    public CustomerSelectList createSelectList() {
        return new HomeSchoolSelectAdapter(getContext());
    }

    @Override
    public void initView() {
        super.initView();
        enableHeader(false);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        // The enabled argument is ignored; every call hides the refresh layout, so pull-to-refresh
        // never shows.
        ViewUtils.hide(this.refreshLayout);
    }

    @Override
    public void queryCustomers(String keyword) {
        // Only the customer list reaches onCustomersLoaded; errorCode, type, the search hint and
        // total are dropped.
        CustomerServiceManager.getInstance().searchCustomers(Integer.valueOf(0), getKfMemInfo(), keyword, new CustomerSearchCallback() {
            @Override
            public void onResult(int errorCode, int type, LocalJNI.CustomerSearchHint customerSearchHint, List<CustomerItem> list, int total) {
                HomeSchoolAllParentSelectListFragment.this.onCustomersLoaded(list);
            }
        });
    }
}
