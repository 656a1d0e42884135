/*
 * Turns the parent list fragment into a select screen that is always selectable and starts with
 * all three lists in edit mode. A top bar button with id 64 toggles the current list between edit
 * and preview. Its icon is refreshed after mode changes, edit toggles and contact selection.
 * Clicking a row toggles its selection. Confirming opens a dialog, and its button -1 stores the
 * selected keys, returns the select-all flag, input text and select range, then closes the
 * activity.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer_keys;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.msg.api.IMsg$_CC;

import java.util.Collection;
import java.util.List;

import unnamed.CustomerServiceManager;
import unnamed.DialogButtonListener;
import unnamed.ForwardResultData;
import unnamed.IntroductionView;
import unnamed.CustomerItem;
import unnamed.ResourceUtil;
import unnamed.ExtraDataStore;
import unnamed.SearchItem;
import unnamed.DialogEvent;
import unnamed.ViewUtils;

public class HomeSchoolParentCollectionInfoSelectListFragment extends HomeSchoolParentCollectionInfoListFragment {
    @Override
    public void onSelectModeChanged(boolean isSelectMode) {
        super.onSelectModeChanged(isSelectMode);

        // In search mode the top bar is left untouched.
        if (getTopBar().isSearchMode()) {
            return;
        }

        if (isListEmpty()) {
            // An empty list gets button 64 with no icon (resource 0).
            getTopBar().setButton(64, 0, null);
        } else {
            if (getListAdapter() == null) {
                return;
            }
            //更新 可编辑/可预览 按钮
            updateTopBarButton(getListAdapter().isEditable());
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        switch (id) {
            case 64:
                // Flips the edit state and redraws the rows. The icon is updated with the new
                // value, not the old one.
                boolean isEditable = getListAdapter().isEditable();
                getListAdapter().setEditable(!isEditable);
                getListAdapter().notifyDataSetChanged();
                updateTopBarButton(!isEditable);
                break;
            default:
                super.onTopBarViewButtonClicked(view, id);
        }
    }

    private void updateTopBarButton(boolean isEditable) {
        // The icon resource depends only on the edit state passed in.
        getTopBar().setButton(64, isEditable ? 2131234348 : 2131234350, null);
    }

    @Override
    public void onCustomerListLoaded(int errcode, int errsubcode, LocalJNI.CustomerSearchHint _searchHint, List<CustomerItem> searchList, int errcategory) {
        super.onCustomerListLoaded(errcode, errsubcode, _searchHint, searchList, errcategory);
        // Refreshes the select button text and the filter view after the parent has stored the
        // result and search hint.
        updateSelectButtonText();
        ViewUtils.refreshVisibility(tagFilterView);
    }

    public void onConfirmClick() {
        showConfirmDialog();
    }

    public int getDefaultTab() {
        return 0;
    }

    public int getMaxSelectCount() {
        return CustomerServiceManager.getMaxSelectCount();
    }

    @Override
    public void prepareTagSelection() {
    }

    @Override
    public void resetMultiSelectView() {
        super.resetMultiSelectView();
    }

    public void setupFilterBar() {
    }

    public int getEmptyTipRes() {
        return 2131823858;
    }

    public void onSortEnabledChanged(boolean newSortEnabled) {
    }

    public void onFilterEnabledChanged(boolean newFilterEnabled) {
    }

    @Override
    public void setSelectable(boolean selectable) {
        // Ignores the argument and always passes true, so callers cannot turn selection off.
        super.setSelectable(true);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Edit mode is on for all three lists from the start. The casts below require each list to
        // implement IntroductionView, or a ClassCastException is thrown.
        getPrimaryList().setEditable(true);
        getSecondaryList().setEditable(true);
        getTertiaryList().setEditable(true);
        ((IntroductionView) getPrimaryList()).setIntroductionClickListener(this);
        ((IntroductionView) getSecondaryList()).setIntroductionClickListener(this);
        ((IntroductionView) getTertiaryList()).setIntroductionClickListener(this);

    }

    @Override
    public void initView() {
        super.initView();
        // Starts on tab 0, drops the list header, and disables the always-on confirm state, so
        // confirm follows the selection rules.
        switchTab.setSelectedTab(0);
        listView.removeHeaderView(listHeaderContainer);
        setConfirmAlwaysEnable(false);
    }

    private void showConfirmDialog() {
        DialogButtonListener listener = new DialogButtonListener() {
            @Override
            public void onDialogButtonClick(DialogEvent result) {
                // Only button -1 completes the selection. Any other button leaves the screen open
                // with the selection kept.
                if (result.buttonId == -1) {
                    Intent data = new Intent();
                    // Selected keys go through ExtraDataStore under "select_result", not the intent.
                    // The calling activity reads them from there.
                    ExtraDataStore.getInstance().put("select_result", new CustomerManageDefine_Customer_keys(CustomerServiceManager.toKeys(getListAdapter().getSelectedCustomers())));
                    // True when the adapter's select-all row is itself selected.
                    data.putExtra("select_all_result", getListAdapter().isSelected(getListAdapter().getSelectAllItem()));
                    //返回结果中存放群发的消息
                    data.putExtra("select_input_text", result.getInputText());
                    // appendResultData adds "select_range" when a range exists. The result is set
                    // before finish so the caller receives it.
                    HomeSchoolParentCollectionInfoSelectListFragment.this.getActivity().setResult(Activity.RESULT_OK, HomeSchoolParentCollectionInfoSelectListFragment.this.appendResultData(data));
                    HomeSchoolParentCollectionInfoSelectListFragment.this.finish();
                }
            }
        };

        // The dialog receives the selected customers and reports back through the listener above.
        IMsg$_CC.get().showConfirmDialog_HomeSchoolParentCollectionInfoSelectListFragment(getActivity(), (Collection) getListAdapter().getSelectedCustomers(), ForwardResultData.toForwardCallback(listener));
    }

    public void hideHeader() {
        if (listHeaderContainer != null) {
            listHeaderContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchStart() {
        super.onSearchStart();
    }

    //刷新顶部导航栏的编辑/预览按钮
    public void refreshTopBarButton() {
        // Same checks as onSelectModeChanged, but without the empty-list case.
        if (getTopBar().isSearchMode()) {
            return;
        }

        if (getListAdapter() == null) {
            return;
        }

        updateTopBarButton(getListAdapter().isEditable());
    }


    @Override
    public void onContactSelected(IContactItem contactItem) {
        super.onContactSelected(contactItem);
        refreshTopBarButton();
    }

    public String getSearchHintText() {
        return ResourceUtil.getString(2131828692);
    }

    public int getTipTextRes(int listFlag) {
        // A list flag of 7702 picks one tip string; every other flag picks the other.
        return 7702 == listFlag ? 2131828693 : 2131828694;
    }

    public String getTitleText() {
        return ResourceUtil.getString(2131828698);
    }

    public void onIdsChanged(Collection<Long> ids) {
    }

    public void onCustomerItemClick(CustomerManageDefine_Customer customer) {
        // Header banner rows are not customers, so clicks on them are ignored.
        if (customer.getViewType() == CustomerManageDefine_Customer.ViewType.HEADER_BANNER.ordinal()) {
            return;
        }
        toggleCustomer(customer);
        updateSelectButtonText();
    }

    @Override
    public void updateData() {
        super.updateData();
        // Runs after the base update so that the empty view matches the new data.
        updateEmptyView();
    }
}
