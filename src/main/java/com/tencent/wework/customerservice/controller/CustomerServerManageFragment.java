/*
 * Shows a fixed four-row management list and routes taps. A row with action type 1 goes to
 * onAddContact and any other row to openDetail, both of which only log. initView sets the title
 * and adapter before updateData, because updateData writes straight into the adapter.
 */
package com.tencent.wework.customerservice.controller;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ServiceManageItem;
import unnamed.ServiceManageListAdapter;

public class CustomerServerManageFragment extends GaryBaseListFragment<ServiceManageItem, ServiceManageListAdapter> {

    private void openDetail(ServiceManageItem item) {
        Logger.d("CustomerServerManageFragment", "openDetail item", item);
    }

    private void onAddContact() {
        Logger.d("CustomerServerManageFragment", "onAddContact");
    }

    private void refreshTopBar() {
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setDefaultStyle(R.string.organization_manage);
        refreshTopBar();
        setListAdapter(new ServiceManageListAdapter(getContext()));
        updateData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is used without a null check, so the position must map to a row.
        ServiceManageItem item = getListAdapter().getDataItem(position);
        Logger.d("CustomerServerManageFragment", "onItemClick actionType", item.getActionType());
        // In updateData only the first row sets action type 1.
        if (item.getActionType() == 1) {
            onAddContact();
        } else {
            openDetail(item);
        }
    }

    @Override
    public void updateData() {
        super.updateData();

        List<ServiceManageItem> data = new ArrayList<ServiceManageItem>();
        ServiceManageItem item = new ServiceManageItem();
        item.setHeader(ResourceUtil.getString(R.string.r_a_repository));
        item.setActionType(1);
        item.setTitle(ResourceUtil.getString(R.string.customer_service_add));
        item.setViewType(0);
        data.add(item);

        item = new ServiceManageItem();
        item.setViewType(2);
        data.add(item);

        item = new ServiceManageItem();
        item.setImage("", R.drawable.icon_rective_department);
        item.setViewType(3);
        data.add(item);

        item = new ServiceManageItem();
        item.setImage("", 2131231947);
        item.setViewType(4);
        data.add(item);

        getListAdapter().setDataList(data);
    }
}
