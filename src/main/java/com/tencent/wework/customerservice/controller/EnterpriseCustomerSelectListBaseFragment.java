/*
 * Base fragment for picking enterprise customers from a list. It keeps the checked state of three
 * customer sources (new, all and tag) in step with a strip of picked contacts shown in a container
 * view. Keys preselected in the fragment arguments are queued in initData and resolved on a later
 * customer-list callback. Customers that have no ready contact item are fetched as users
 * asynchronously, and userByIdCallback adds them to the strip. Selection changes go through
 * toggleCustomer and handleSelectAll, which honour getMaxSelectCount. The footer, the tag-filter
 * line and the intro tip read the total count stored by the last list callback.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager$_CC;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer_keys;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.api.EnterpriseCustomerSelectListActivity_Param;
import com.tencent.wework.customerservice.views.EnterpriseCustomerListFooterView;
import com.tencent.wework.customerservice.views.EnterpriseCustomerSelectListSelectAllItemView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.DialogUtil;
import unnamed.ExtraDataStore;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ContactSelectView;
import unnamed.ContactMultiSelectCallback;
import unnamed.CustomerItem;
import unnamed.CustomerSelectList;
import unnamed.CustomerServiceManager;

public abstract class EnterpriseCustomerSelectListBaseFragment<ADPATER extends CustomerSelectList>
        extends EnterpriseCustomerListBaseFragment<ADPATER> implements EnterpriseCustomerSelectListSelectAllItemView
        .IntroductionClickListener, ContactMultiSelectCallback {
    /**
     * Strip of picked contacts. In this class it is assigned only in addMultiSelectView, which
     * runs from bindView.
     */
    protected ContactSelectView multiSelectView;

    /**
     * Built lazily by getFooterView and attached hidden to the footer layout.
     */
    private EnterpriseCustomerListFooterView footerView;

    /**
     * Receives users fetched for selected customers that had no contact item. It keeps a user on
     * the strip only if that user's remote id belongs to a customer that is still selected.
     */
    protected IGetUserByIdCallback userByIdCallback;
    /**
     * Set only through setConfirmAlwaysEnable and read by isConfirmEnabled. initView's call on the
     * strip does not change it.
     */
    private boolean confirmAlwaysEnable;

    /**
     * Hook, true by default. When true, applying a tag filter clears the strip and every source's
     * select-all flag.
     */
    protected boolean shouldRefreshSelection() {
        return true;
    }

    @Override
    protected void onSearchStart() {
        super.onSearchStart();

        // Stores a marker object in the footer's tag only if the footer was visible, so
        // resetSearchState knows whether to show it again after the search.
        getFooterView().setTag(ViewUtils.isVisible(getFooterView()) ? new Object() : null);
        ViewUtils.hide(getFooterView());
    }

    @Override
    protected void resetSearchState() {
        super.resetSearchState();
        // restore the footer hidden by onSearchStart
        if (getFooterView().getTag() != null) {
            ViewUtils.show(getFooterView());
        }
    }

    /**
     * Hook. While it returns true, onGetCustomerList leaves pendingKeys queued and untouched.
     */
    protected boolean shouldSkipCustomerSync() {
        return false;
    }

    /**
     * Static, so every instance shares it and the fragment initialised last decides its value.
     * showTipView reads it to choose the tip's left margin.
     */
    public static boolean compactLayout = false;

    /**
     * Keys of customers preselected by the caller. They wait here until onGetCustomerList can look
     * the customers up.
     */
    private List<CustomerManageDefine_Key> pendingKeys;

    private EnterpriseCustomerSelectListActivity_Param selectParam;

    /**
     * Total reported by the last onGetCustomerList call. It stays 0 until the first callback.
     */
    private int mTotalCount;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        pendingKeys = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // When the parcelable is absent, selectParam stays null and getSelectParam later
            // substitutes a default instance.
            selectParam = bundle.getParcelable("extra_key_param");
            if (selectParam != null) {
                compactLayout = selectParam.showDisabled;
            }

            // getSelectParam is used rather than the field, so a missing parameter still yields a
            // non-null object to read the keys from.
            pendingKeys.addAll(getSelectParam().getSelectedKeys());
        }

        userByIdCallback = new IGetUserByIdCallback() {
            @Override
            public void onResult(int code, User[] users) {
                Logger.info("EnterpriseCustomerSelectListBaseFragment", "mGetUserByIdCallback onResult", code, "users size", ResourceUtil.sizeOf(users));
                Collection<User> selectedUsers = ResourceUtil.toList(users);

                Collection<Long> bizUserIds = CustomerServiceManager.toRemoteIds(((CustomerSelectList) getListAdapter()).getSelectedCustomers());
                Iterator<User> iterator = selectedUsers.iterator();
                while (iterator.hasNext()) {
                    User user = iterator.next();
                    // A null user fails the first test and is therefore kept. Only users whose
                    // remote id matches no selected customer are removed.
                    if (user != null && !bizUserIds.contains(user.getRemoteId())) {
                        iterator.remove();
                    }
                }
                Logger.debug("EnterpriseCustomerSelectListBaseFragment", "mGetUserByIdCallback onResult1 selectedUsers.size", selectedUsers.size());
                if (!ResourceUtil.isEmpty(selectedUsers)) {
                    multiSelectView.addItems(IContactManager$_CC.get().toContactItems(selectedUsers));
                    updateSelectButtonText();
                }
                Logger.debug("EnterpriseCustomerSelectListBaseFragment", "mGetUserByIdCallback onResult2");
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        // multiSelectView is dereferenced here, so this depends on bindView having created it
        // already.
        multiSelectView.setConfirmBtnAlwaysEnable(true);
        multiSelectView.setMultiSelectCallback(this);
    }

    @Override
    public void bindView() {
        super.bindView();
        addMultiSelectView((FrameLayout) findViewById(R.id.fragment_selected_result));
    }

    private void addMultiSelectView(FrameLayout fragmentContainer) {
        try {
            // Width matches the container, height wraps the strip's content.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            multiSelectView = IContact$_CC.get().initMultiSelectView(getContext());
            // A Throwable from creating or attaching the strip is caught and ignored.
            fragmentContainer.addView((View) multiSelectView, param);
        } catch (Throwable t) {
        }
    }

    /**
     * Empties the strip and clears the select-all flag in all three sources, so view and data
     * start over together.
     */
    protected void resetMultiSelectView() {
        multiSelectView.clear();
        getNewCustomerSource().setAllSelected(false);
        getAllCustomerSource().setAllSelected(false);
        getTagCustomerSource().setAllSelected(false);
    }

    @Override
    protected void onTagFilterApplied(Collection<Long> tagIds, String rawText, ArrayList<CustomerTagItem> tags) {
        super.onTagFilterApplied(tagIds, rawText, tags);

        if (shouldRefreshSelection()) {
            resetMultiSelectView();
        }
    }

    /**
     * Empty override, so selecting tag ids has no effect in this fragment.
     */
    @Override
    protected void onTagIdsSelected(Collection<Long> tagIds) {
    }

    @Override
    public void onSelectAllClick() {
        Intent intent = new Intent();

        // The selected keys go through ExtraDataStore under "select_result" rather than in the
        // intent. Only the two boolean flags travel as extras.
        ExtraDataStore.getInstance().put("select_result",
                new CustomerManageDefine_Customer_keys(CustomerServiceManager.toKeys(((CustomerSelectList) getListAdapter()).getSelectedCustomers())));
        intent.putExtra("select_all_result", ((CustomerSelectList) getListAdapter()).isSelected(((CustomerSelectList) getListAdapter()).getSelectAllItem()));
        // True when every customer counted by the last callback is selected. For example, a total
        // of 40 with 40 selected gives true, and 39 gives false.
        intent.putExtra("select_all_result_2", getTotalCount() == ((CustomerSelectList) getListAdapter()).getSelectedCustomers().size());
        getActivity().setResult(Activity.RESULT_OK, decorateResultIntent(intent));
        finish();
    }

    /**
     * Hook that lets subclasses add extras before the result is set. By default it returns the
     * intent unchanged.
     */
    protected Intent decorateResultIntent(Intent intent) {
        return intent;
    }

    @Override
    protected void hideTagFilterSection() {
        if (tagFilterView == null) {
            return;
        }

        // The section is shown only with customers present, some filter active and no search
        // running. For example, a total of 12 with a filter on gives a line formatted with 12.
        // Otherwise the section is GONE.
        if (getTotalCount() > 0 && hasAnyFilter() && !searching) {
            tagFilterView.setVisibility(View.VISIBLE);
            int subText;
            // Education-industry corps get their own wording of the count line.
            if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                subText = R.string.contact_search_edu_sub_text;
            } else {
                subText = R.string.contact_search_sub_text;
            }
            tagFilterView.setText(ResourceUtil.getString(subText,
                    getTotalCount()));
        } else {
            tagFilterView.setVisibility(View.GONE);
        }
    }

    /**
     * No cap by default. toggleCustomer and handleSelectAll compare selection sizes against this
     * value.
     */
    protected int getMaxSelectCount() {
        return Integer.MAX_VALUE;
    }

    protected void onCustomerSelectionChanged() {
    }

    protected final void updateSelectButtonText() {
        // The label changes only when the strip is visible, more data remains and select-all is
        // checked. With the default hasMoreData of false this never happens in the base class.
        if (ViewUtils.isVisible((View) multiSelectView) && hasMoreData() && ((CustomerSelectList) getListAdapter()).isSelectAllChecked()) {
            multiSelectView.setSelectButtonOk(ResourceUtil.getString(R.string.select));
        }
    }

    protected String getSelectLimitText() {
        return ResourceUtil.getString(R.string.enterprise_customer_add_over_range, CustomerServiceManager.getSelectLimit());
    }

    protected String getIntroText() {
        return ResourceUtil.getString(R.string.customer_service_select_all_intro);
    }

    /**
     * Returns null while no activity is attached and the footer has not been built. A Throwable
     * during creation is logged and leaves the footer unbuilt.
     */
    protected final EnterpriseCustomerListFooterView getFooterView() {
        FragmentActivity activity = getActivity();
        try {
            if (footerView == null && activity != null) {
                footerView = new EnterpriseCustomerListFooterView(activity);
                ViewUtils.setVisible(footerView, false);
                getFooterLayout().addView(footerView);
            }
        } catch (Throwable t) {
            Logger.error("EnterpriseCustomerSelectListBaseFragment", "EnterpriseCustomerListFooterView t", t);
        }
        return footerView;
    }

    protected final void updateFooterText() {
        // The footer is wanted only when customers exist and no filter is active.
        boolean show = getTotalCount() > 0 && !hasAnyFilter();
        // The text is computed only inside this branch, which is gated by the value setVisible
        // returns.
        if (ViewUtils.setVisible(getFooterView(), show)) {
            String text = "";
            // Loading text takes priority. Otherwise count text is shown only when the hook allows
            // it and the top bar is not in search mode.
            if (isLoading()) {
                text = ResourceUtil.getString(R.string.loading);
            } else if (shouldShowFooterText() && (!getTopBar().isSearchMode())) {
                text = getSelectedCountText();
            }

            // An empty text hides the footer again instead of showing a blank bar.
            if (ViewUtils.setVisible(getFooterView(), !TextUtils.isEmpty(text))) {
                getFooterView().setMainText(text);
            }
        }
    }

    /**
     * Formats the total count from the last list callback, not the number of selected customers.
     * Education-industry corps get their own string.
     */
    protected String getSelectedCountText() {
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            return ResourceUtil.getString(R.string.customer_service_select_footer_text_edu, getTotalCount());
        }

        return ResourceUtil.getString(R.string.customer_service_select_footer_text, getTotalCount());
    }

    protected boolean shouldShowFooterText() {
        return true;
    }

    protected boolean isLoading() {
        return false;
    }

    /**
     * Creates and stores a default parameter on first use, so callers never receive null.
     */
    protected final EnterpriseCustomerSelectListActivity_Param getSelectParam() {
        EnterpriseCustomerSelectListActivity_Param param = selectParam;
        if (param == null) {
            selectParam = param = new EnterpriseCustomerSelectListActivity_Param();
        }
        return param;
    }

    protected final int getTotalCount() {
        return mTotalCount;
    }

    @Override
    public void updateData() {
        // Runs before super so the three sources carry the showDisabled flag during the base
        // class's update. The filter section and footer are refreshed afterwards from mTotalCount.
        applySelectParam();
        super.updateData();
        hideTagFilterSection();
        updateFooterText();
    }

    protected void applySelectParam() {
        getNewCustomerSource().setShowDisabled(getSelectParam().showDisabled);
        getAllCustomerSource().setShowDisabled(getSelectParam().showDisabled);
        getTagCustomerSource().setShowDisabled(getSelectParam().showDisabled);
    }

    @Override
    public void onGetCustomerList(final int callerId, final int pageSize, final LocalJNI.CustomerSearchHint nextOffset,
                  final List<CustomerItem> customerList, int totalCount) {
        // Stored before super runs so getTotalCount is current both during and after the base
        // handling.
        mTotalCount = totalCount;
        super.onGetCustomerList(callerId, pageSize, nextOffset, customerList, totalCount);
        Logger.debug("EnterpriseCustomerSelectListBaseFragment", "onGetCustomerListCallback1");
        List<CustomerManageDefine_Customer> selectedCustomers = new ArrayList<>();
        Collection<Long> bizUserIds = new HashSet<>();
        List<IContactItem> selectedFriends = new ArrayList<>();

        if (!shouldSkipCustomerSync()) {
            for (CustomerManageDefine_Key selectedKey : pendingKeys) {
                // Keys whose customer is not found are skipped, and the clear below drops them, so
                // they are not retried on a later page.
                CustomerManageDefine_Customer selectedCustomer = CustomerServiceManager.getInstance().getCustomer(selectedKey);
                if (selectedCustomer != null) {
                    // Customers with a contact item go straight to the strip. The others have
                    // their ids collected for an asynchronous user fetch that userByIdCallback
                    // finishes.
                    IContactItem friend = CustomerServiceManager.toContactItem(selectedCustomer);
                    if (friend != null) {
                        selectedFriends.add(friend);
                    }
                    else {
                        bizUserIds.add(selectedCustomer.getKey().getCustomerId());
                    }
                    selectedCustomers.add(selectedCustomer);
                }
            }
            Logger.debug("EnterpriseCustomerSelectListBaseFragment", "onGetCustomerListCallback2");
            if (!selectedCustomers.isEmpty()) {
                // The sources are checked first, so the callback's filter sees these customers as
                // selected when the users arrive.
                updateSelectedCustomers(selectedCustomers);
                multiSelectView.addItems(selectedFriends);

                IConversation$_CC.get().updateUsers(bizUserIds, new UserSceneType(24, 0L), userByIdCallback);
            }
            Logger.debug("EnterpriseCustomerSelectListBaseFragment", "onGetCustomerListCallback3");
            pendingKeys.clear();
        }
    }

    protected void updateSelectedCustomers(Collection<CustomerManageDefine_Customer> customers) {
        getNewCustomerSource().addSelected(ResourceUtil.copyOf(customers));
        getAllCustomerSource().addSelected(ResourceUtil.copyOf(customers));
        getTagCustomerSource().addSelected(ResourceUtil.copyOf(customers));

        // Ensures the select-all row is never left selected in the tag source, even when it is
        // among the customers passed in.
        getTagCustomerSource().removeSelected(((CustomerSelectList) getListAdapter()).getSelectAllItem());
    }

    /**
     * Shows or hides the container that holds the strip of picked contacts.
     */
    protected void setContainerVisibility(int visibility) {
        ((FrameLayout) findViewById(R.id.fragment_selected_result)).setVisibility(visibility);
    }

    @Override
    public void onIntroductionClick(View view) {
        Logger.info("EnterpriseCustomerSelectListBaseFragment", "onEnterpriseCustomerSelectListIntroductionClick");
        // Subclasses run their hook first, then the tip toggles.
        onBeforeIntroduction();
        showTipView(view);
    }

    protected void onBeforeIntroduction() {
    }

    /**
     * Built once on first use and reused; later calls only toggle and reposition it.
     */
    private TextView tipView;

    private void showTipView(View hintView) {
        if (tipView == null) {
            tipView = new ConfigurableTextView(getContext());
            tipView.setText(getIntroText());
            tipView.setBackgroundResource(R.drawable.gray_bg);
            tipView.setTextColor(ResourceUtil.getColor(R.color.app_black));
            tipView.setTextSize(14F);
            tipView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            ViewUtils.setVisible(tipView, false);

            // The tip is added to a view group of the hosting activity that is looked up by
            // resource id.
            ViewGroup tipsRoot = (ViewGroup) getActivity().findViewById(2131299883);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsRoot.addView(tipView, params);

            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.hide(tipView);
                }
            });

            // One listener shared by the list, the content view and the top bar. A touch schedules
            // hiding the tip after 150 ms, and the touch is consumed only while the tip is
            // visible.
            final View.OnTouchListener hideOnTouch = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean visible = ViewUtils.isVisible(tipView);
                    Runnable hide = new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils.hide(tipView);
                        }
                    };
                    ThreadUtil.removeCallbacks(hide);
                    ThreadUtil.postDelayed(hide, 150);
                    return visible;
                }
            };
            listView.setOnTouchListener(hideOnTouch);
            getBaseContentView().setOnTouchListener(hideOnTouch);
            getTopBar().setOnTouchListener(hideOnTouch);
        }

        final int[] location = new int[2];
        hintView.getLocationInWindow(location);
        // Toggles the tip: a visible tip is hidden, and a hidden one is shown and positioned
        // below.
        if (ViewUtils.setVisible(tipView, !ViewUtils.isVisible(tipView))) {
            // The tip is kept invisible but laid out, so its height can be measured before it
            // appears.
            ViewUtils.setInvisible(tipView, true);
            final Runnable tr = new Runnable() {
                @Override
                public void run() {
                    int height = tipView.getMeasuredHeight();
                    // The tip stays invisible until a real height is measured, so it never flashes
                    // at a wrong position.
                    ViewUtils.setInvisible(tipView, height < 1);

                    int margin = ResourceUtil.dip2px(25);
                    if (compactLayout) {
                        margin = ResourceUtil.dip2px(15);
                    }
                    // Places the tip above the hint view. For example, a window y of 600, a status
                    // bar of 60 px, a height of 100 px and a 5 dp gap of 15 px give a top margin
                    // of 425.
                    ViewUtils.setMargins(tipView, margin, location[1] - ResourceUtil.getStatusBarHeight() - height - ResourceUtil.dip2px(5), 0, 0);
                }
            };
            // For the first 500 ms, every layout pass of the tip reruns the positioning 5 ms
            // later, so a height that changes after the first measure is picked up.
            final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    ThreadUtil.postDelayed(tr, 5);
                }
            };
            ThreadUtil.postDelayed(tr, 5);
            tipView.addOnLayoutChangeListener(layoutChangeListener);
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tipView.removeOnLayoutChangeListener(layoutChangeListener);
                }
            }, 500);
        }
    }

    /**
     * Appends the same list to all three sources so they stay aligned.
     */
    protected void appendCustomers(List<CustomerManageDefine_Customer> customers) {
        getNewCustomerSource().append(customers);
        getAllCustomerSource().append(customers);
        getTagCustomerSource().append(customers);
    }

    @Override
    public void onItemRemoved(IContactItem friend) {
        // Only customer contact items map back to a customer. The customer is rebuilt from the
        // item's id and create time, then deselected in every source.
        if (IContact$_CC.get().isInstanceOfCustomerFriendItem(friend)) {
            addCustomer(CustomerManageDefine_Customer.getInstance(CustomerManageDefine_Key.obtain(friend.getItemId(), friend.getCreateTime())));
        }
    }

    /** Puts the contact on the strip of picked items. */
    public void addContactItem(IContactItem contactItem) {
        multiSelectView.addItem(contactItem, false);
    }

    /**
     * Delegates to addContactItem.
     */
    public void onContactSelected(IContactItem contactItem) { addContactItem(contactItem); }

    /**
     * Removes the customer from the selection of all three sources, which deselects it.
     */
    protected void addCustomer(CustomerManageDefine_Customer customer) {
        getNewCustomerSource().removeSelected(customer);
        getAllCustomerSource().removeSelected(customer);
        getTagCustomerSource().removeSelected(customer);
    }

    protected void setAllSelected(boolean allSelected) {
        if (allSelected) {
            // Selecting all marks the adapter's selectable customers in every source. Deselecting
            // clears each source's flag instead.
            updateSelectedCustomers(((CustomerSelectList) getListAdapter()).getSelectableCustomers());
        } else {
            getNewCustomerSource().setAllSelected(allSelected);
            getAllCustomerSource().setAllSelected(allSelected);
            getTagCustomerSource().setAllSelected(allSelected);
        }
    }

    /**
     * Hook, false by default. It gates the select-button label change in updateSelectButtonText.
     */
    protected boolean hasMoreData() {
        return false;
    }

    protected void onSelectModeChanged(boolean selectAll) {
    }

    protected void onCustomerSelectedChanged(boolean select) {
    }

    protected void handleSelectAll(boolean selectAll) {
        onSelectModeChanged(selectAll);
        List<CustomerManageDefine_Customer> selectedCustomers = new ArrayList<>();
        // The cap applies only when selecting all would exceed it. Otherwise the whole list is
        // selected directly.
        if (selectAll && ((CustomerSelectList) getListAdapter()).getAllCustomers().size() > getMaxSelectCount()) {
            selectedCustomers.addAll(((CustomerSelectList) getListAdapter()).getSelectedCustomers());
            // Fills up to the cap in list order, skipping customers already selected. For example,
            // a cap of 200, 150 selected and 500 customers gives the first 50 unselected ones.
            for (CustomerManageDefine_Customer customer : ((CustomerSelectList) getListAdapter()).getAllCustomers()) {
                if (selectedCustomers.size() < getMaxSelectCount()) {
                    if (!selectedCustomers.contains(customer)) {
                        selectedCustomers.add(customer);
                    }
                }
                else {
                    break;
                }
            }
            setAllSelected(false);
            updateSelectedCustomers(selectedCustomers);

            // The strip is rebuilt from scratch. Only customers that map to a contact item appear
            // on it.
            multiSelectView.clear();

            List<IContactItem> selectedFriends = new ArrayList<>();

            for (CustomerManageDefine_Customer customer : selectedCustomers) {
                IContactItem friend = CustomerServiceManager.toContactItem(customer);
                if (friend != null) {
                    selectedFriends.add(friend);
                }
            }
            multiSelectView.addItems(selectedFriends);
            showOverRangeDialog(getContext(), getSelectLimitText());
        } else {
            setAllSelected(selectAll);
        }
    }

    protected final void selectCustomer(CustomerManageDefine_Customer customer) {
        updateSelectedCustomers(ResourceUtil.listOf(customer));
    }

    protected final void toggleCustomer(CustomerManageDefine_Customer customer) {
        IContactItem friend = CustomerServiceManager.toContactItem(customer);
        Collection<Long> bizUserIds = new HashSet<>();
        // The select-all row flips select-all, whose new state is the opposite of the row's
        // current state.
        if (customer.equals(((CustomerSelectList) getListAdapter()).getSelectAllItem())) {
            handleSelectAll(!((CustomerSelectList) getListAdapter()).isSelected(customer));
        }
        else {
            if (((CustomerSelectList) getListAdapter()).isSelected(customer)) {
                onCustomerSelectedChanged(false);
                addCustomer(customer);

                if (friend != null) {
                    multiSelectView.removeItem(friend);
                }
            }
            else {
                // A new selection is allowed only below the cap. At the cap the alert is shown and
                // nothing changes.
                if (((CustomerSelectList) getListAdapter()).getSelectedCustomers().size() < getMaxSelectCount()) {
                    onCustomerSelectedChanged(true);
                    selectCustomer(customer);
                    if (friend == null) {
                        // bizUserIds holds at most this one id, only when a newly selected
                        // customer has no contact item. Its user arrives later through
                        // userByIdCallback.
                        bizUserIds.add(customer.getKey().getCustomerId());
                    }
                    else {
                        multiSelectView.addItem(friend, false);
                    }
                }
                else {
                    showOverRangeDialog(getContext(), getSelectLimitText());
                }
            }
        }

        // The flag is true only for the select-all row, letting refreshSelectionState rebuild the
        // whole strip.
        refreshSelectionState(customer.getViewType() == CustomerManageDefine_Customer.ViewType.SELECT_ALL_CUSTOMER.ordinal());
        onCustomerSelectionChanged();
        IConversation$_CC.get().updateUsers(bizUserIds, new UserSceneType(24, 0L), userByIdCallback);
    }

    protected void refreshSelectionState(boolean allSelected) {
        // After select-all, the strip is rebuilt from every selected customer that has a contact
        // item. When nothing remains selected, the strip is simply emptied.
        if (((CustomerSelectList) getListAdapter()).isSelectAllChecked() && allSelected) {
            multiSelectView.clear();

            List<IContactItem> selectedFriends = new ArrayList<>();

            for (CustomerManageDefine_Customer customer : ((CustomerSelectList) getListAdapter()).getSelectedCustomers()) {
                IContactItem friend = CustomerServiceManager.toContactItem(customer);
                if (friend != null) {
                    selectedFriends.add(friend);
                }
            }
            multiSelectView.addItems(selectedFriends);
        }
        else if (((CustomerSelectList) getListAdapter()).getSelectedCount() < 1) {
            multiSelectView.clear();
        }
    }

    /**
     * Keeps the field and the strip's confirm button in step.
     */
    protected void setConfirmAlwaysEnable(boolean confirmAlwaysEnable) {
        this.confirmAlwaysEnable = confirmAlwaysEnable;
        multiSelectView.setConfirmBtnAlwaysEnable(confirmAlwaysEnable);
    }

    /** While selectable the rows show their check marks (the list is editable). */
    protected void setSelectable(boolean selectable) {
        if (getListAdapter() != null) {
            getListAdapter().setEditable(selectable);
        }
    }

    /** Confirm is enabled with nothing selected only when set always enabled. */
    protected boolean isConfirmEnabled() {
        return confirmAlwaysEnable;
    }

    /**
     * Empty override, so no tag selection is prepared here.
     */
    @Override
    protected void prepareTagSelection() {
    }

    /**
     * Empty override, so count changes from the strip are ignored here.
     */
    @Override
    public void onSelectedCountChanged(int count) {
    }

    /**
     * Rebuilds the label list from tags grouped by groupId, one labelItem per group. For
     * example, (id 1, group 10), (2, 10), (3, 20) give {1,2} and {3}. Groups come out in ascending
     * groupId order, and duplicate ids in a group collapse. A null info or null tags leave
     * kfMemInfo unchanged. An empty collection yields an empty itemlist.
     */
    protected static void refreshTagKFMemInfo(WwCustomer.KFMemInfo kfMemInfo, Collection<CustomerTagItem> tags) {
        if (kfMemInfo == null) {
            return;
        }

        if (tags == null) {
            return;
        }

        tags = ResourceUtil.copyOf(tags); // work on a copy

        // The flat tag id array is emptied, so after the call the tags live only in the grouped
        // itemlist.
        kfMemInfo.tagid = new long[]{};

        LongSparseArray<Set<Long>> groupToTagIdsMap = new LongSparseArray<>();

        for (CustomerTagItem tag : tags) {
            // A group seen for the first time gets a fresh set, and the put stores it so later
            // tags of that group share it.
            Set<Long> tagIds = groupToTagIdsMap.get(tag.groupId, new HashSet<>());
            tagIds.add(tag.id);
            groupToTagIdsMap.put(tag.groupId, tagIds);
        }

        Collection<WwCustomer.labelItem> labelItems = new ArrayList<>();

        // LongSparseArray keeps its keys sorted, so index order here is ascending groupId.
        for (int i = 0; i < groupToTagIdsMap.size(); i++) {
            Set<Long> tagIds = groupToTagIdsMap.valueAt(i);
            WwCustomer.labelItem labelItem = new WwCustomer.labelItem();

            labelItem.labelid = ResourceUtil.toLongArray(tagIds);
            labelItems.add(labelItem);
        }

        kfMemInfo.itemlist = labelItems.toArray(new WwCustomer.labelItem[labelItems.size()]);

        Logger.info("EnterpriseCustomerSelectListBaseFragment", "refreshTagKFMemInfo itemlist size",
                ResourceUtil.sizeOf(kfMemInfo.itemlist));
    }

    public static void showOverRangeDialog(Context context, String message) {
        // Reports one count to the statistics item, then shows an alert with the given message.
        SS.report(SS.EmCountReportItem.NOTIFY_OVER_RANGE_PRIVY_GM, 1);
        DialogUtil.showAlert(context, null, message, ResourceUtil.getString(R.string
                .dialog_alert_title), null, null, null);
    }
}
