/*
 * Shows the current member's own customers in a list that can be filtered by tags, and returns the
 * chosen range. Three list views act as the new, all and tag sources. Sorting by time or by name
 * swaps the adapter between the first two and reloads, and starting a search switches to the
 * third. A tag filter result updates the filter map on all three sources, the tab title and the
 * current selection. Customer update events either debounce a refresh on a main-thread handler or
 * schedule a delayed reload through ThreadUtil, and onRelease cancels that reload. kfMemInfo is
 * created lazily and, when it exists, is serialized into the result intent.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.util.TypedValue;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.EnterpriseCustomerSingleSwitchTabView;
import com.tencent.wework.common.views.EnterpriseCustomerSwitchTabView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.friends.api.IFriends$_CC;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.ConfigFactory;
import unnamed.CustomerItem;
import unnamed.CustomerListCallback;
import unnamed.CustomerListView;
import unnamed.ContactCustomerListView;
import unnamed.TagCustomerListView;
import unnamed.GroupCustomerListView;
import unnamed.CustomerServiceManager;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class MyEnterpriseCustomerListFragment extends EnterpriseCustomerSelectListBaseFragment<ContactCustomerListView> implements SwitchTab.OnTabChangeListener {

    /**
     * Returned as the new-customer source, and set as the adapter after sorting by time.
     */
    private ContactCustomerListView contactListView;
    /**
     * Returned as the all-customer source, and set as the adapter after sorting by name.
     */
    private TagCustomerListView tagListView;
    /**
     * Returned as the tag source, and set as the adapter while searching.
     */
    private GroupCustomerListView groupListView;
    /**
     * Bound to the main looper, so refreshRunnable always runs on the UI thread no matter which
     * thread posts it.
     */
    private Handler mHandler;

    /**
     * Keeps the first non-null hint that a list load delivers; once it is set, later hints are
     * ignored.
     */
    private LocalJNI.CustomerSearchHint searchHint;

    /**
     * Select range written into the result intent. It is created on demand in three places and
     * filled from the chosen tags.
     */
    private WwCustomer.KFMemInfo kfMemInfo;

    private Runnable refreshRunnable;

    /**
     * Switch tab visibility as captured after initView; resetSearchState restores it when a search
     * ends.
     */
    private boolean hasIntroduction;

    @Override
    protected List<CustomerItem> getCustomerSourceList() {
        // Wraps the manager's current my-customer list as base items; refreshSelection walks this
        // list to rebuild the selection.
        return CustomerManageDefine_Customer.toBaseList(CustomerServiceManager.getInstance().getMyCustomerList());
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // The three views and the handler are created only here, so the source getters return null
        // until this has run.
        super.initData(context, attrs);
        contactListView = new ContactCustomerListView(getContext());
        tagListView = new TagCustomerListView(getContext());
        groupListView = new GroupCustomerListView(getContext());
        mHandler = new Handler(Looper.getMainLooper());
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                CustomerServiceManager.getInstance().refreshCustomers();
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        // Read after the base has built its views, so it records whether the base left the switch
        // tab visible.
        hasIntroduction = ViewUtils.isVisible(switchTab);
    }

    /**
     * Tab index passed to the tag selection screen; it is 0 here and overridden in subclasses.
     */
    protected int getDefaultTabIndex() {
        return 0;
    }

    @Override
    protected int getQueryType() {
        return 4;
    }

    @Override
    protected int getQueryScene() {
        return 1;
    }

    @Override
    protected void addSwitchTab() {
        super.addSwitchTab();

        // Only one tab is installed, at index 0; onTagFilterApplied later retitles it with the
        // filter description.
        EnterpriseCustomerSingleSwitchTabView[] tabViews = new EnterpriseCustomerSingleSwitchTabView[1];
        tabViews[0] = new EnterpriseCustomerSingleSwitchTabView(getContext());

        ((EnterpriseCustomerSwitchTabView)tabViews[0]).setTabIndex(0);
        ((EnterpriseCustomerSwitchTabView)tabViews[0]).setTitle(ResourceUtil.getString(2131826163), 2131232008);
        tabViews[0].setTitleTextColor(Color.BLACK);
        tabViews[0].setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        this.switchTab.setTabView(tabViews, 0);
        this.switchTab.addTabChangeListener(this);
    }

    @Override
    protected boolean shouldShowEmptyHint() {
        // The empty hint shows when the adapter has no items, or whenever the base asks for it.
        return getListAdapter().isEmpty() || super.shouldShowEmptyHint();
    }

    @Override
    public void onTabSelectFailed(int position) {
        // Both a failed select and a tab change ignore the position and open tag selection at the
        // default index.
        this.startTagSelect(getDefaultTabIndex());
    }

    @Override
    public void onTabDoubleTapped(int position) {
    }

    @Override
    public void onTabChanged(int oldPosition, int newPosition) {

        this.startTagSelect(getDefaultTabIndex());
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Cancels any pending delayed reload, so it cannot call into the fragment after release.
        ThreadUtil.removeCallbacks(reloadRunnable);
    }

    @Override
    protected String getSelectedCountText() {
        // Education-industry corps get a different string; both branches format the adapter's
        // customer count.
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            return ResourceUtil.getString(2131828690, getListAdapter().getCustomerCount());
        }
        return ResourceUtil.getString(2131826165,
                getListAdapter().getCustomerCount());
    }

    @Override
    protected boolean shouldRefreshSelection() {
        return false;
    }

    @Override
    protected LocalJNI.CustomerSearchHint getSearchHint() {
        return this.searchHint;
    }

    @Override
    protected Intent decorateResultIntent(Intent result) {
        // When a range exists, its protobuf bytes go under select_range. Otherwise an empty
        // instance is only stored in the field, and this intent gets no extra.
        if (kfMemInfo != null) {
            result.putExtra("select_range", MessageNano.toByteArray(kfMemInfo));
        }else {
            kfMemInfo = new WwCustomer.KFMemInfo();
        }
        return super.decorateResultIntent(result);
    }

    @Override
    public void onCustomerListLoaded(int hr, int source_, LocalJNI.CustomerSearchHint searchHint_, List<CustomerItem> contacts, int timestamp) {
        super.onCustomerListLoaded(hr, source_, searchHint_, contacts, timestamp);
        if (this.searchHint == null) {
            this.searchHint = searchHint_;
        }
    }

    @Override
    protected void onTagFilterApplied(Collection<Long> tagIds, String description, ArrayList<CustomerTagItem> tagItems) {
        super.onTagFilterApplied(tagIds, description, tagItems);
        // Created on demand and filled from the chosen tags by refreshTagKFMemInfo before the
        // group map is built.
        if (kfMemInfo == null) {
            kfMemInfo = new WwCustomer.KFMemInfo();
        }
        refreshTagKFMemInfo(kfMemInfo, tagItems);
        // Groups the chosen tags by each item's groupId; every key holds the ids that share it.
        // For example, tags {id 11, group 5}, {id 12, group 5} and {id 13, group 9} give 5→{11,12}
        // and 9→{13}. Null items are skipped.
        LongSparseArray<HashSet<Long>> parentGroupId2SubTagIds = new LongSparseArray();

        // safeList wraps the raw list, and the double cast only changes its static generic type.
        for (CustomerTagItem tagItem : (List<CustomerTagItem>) (List) ResourceUtil.safeList(tagItems)) {
            if (tagItem != null) {
                // A lookup that returns the default null marks the first tag seen for a group;
                // that tag creates the group's set and logs the group id.
                HashSet<Long> tagIds_ = parentGroupId2SubTagIds.get(tagItem.groupId, null);
                if (tagIds_ == null) {
                    tagIds_ = new HashSet();
                    parentGroupId2SubTagIds.put(tagItem.groupId, tagIds_);
                    Logger.d("MyEnterpriseCustomerListFragment", "onTagFilterResult mParentGrpId", tagItem.groupId);
                }
                tagIds_.add(tagItem.id);
            }
        }
        // The same map instance goes to all three sources, so each one filters by the same groups.
        getNewCustomerSource().setTagFilter(parentGroupId2SubTagIds);
        getAllCustomerSource().setTagFilter(parentGroupId2SubTagIds);
        getTagCustomerSource().setTagFilter(parentGroupId2SubTagIds);
        String finalDescription = description;
        // Example: in compact layout with tags from groups 5 and 9 (map size 2), a fixed string
        // replaces the description; with no tags chosen, the description passes through unchanged.
        if (compactLayout && parentGroupId2SubTagIds.size() > 0) {
            finalDescription = ResourceUtil.getString(2131826132);
        }
        ((EnterpriseCustomerSwitchTabView)this.switchTab.getTab(0)).setTitle(finalDescription, 2131232007);
        // updateData runs first; refreshSelection then appends matching customers and trims the
        // selection.
        updateData();

        // 标签过滤结束后，更新选中状态
        refreshSelection(parentGroupId2SubTagIds);
    }

    /**
     * Uses null label ids when the customer, its info or its tag info is missing, and asks the
     * friends service whether those labels pass the grouped tag filter.
     */
    private boolean isFilteredCustomer(LongSparseArray<HashSet<Long>> parentGroupId2SubTagIds, CustomerManageDefine_Customer contact) {
        IFriends service = IFriends$_CC.get();
        WwUserLabelid.ContactCustomerLabelId[] labelIds = null;
        if (contact != null && contact.getCustomerInfo() != null && contact.getCustomerInfo().curTagInfo != null) {
            labelIds = contact.getCustomerInfo().curTagInfo.labelId;
        }

        return service.isFilteredTag(parentGroupId2SubTagIds, labelIds);
    }

    private void refreshSelection(LongSparseArray<HashSet<Long>> parentGroupId2SubTagIds) {
        // Splits every source customer by the filter. Matching ones are collected for appending;
        // non-matching ones are turned into contact items and skipped when that conversion yields
        // null.
        List<IContactItem> groupList = new ArrayList<>();
        List<CustomerManageDefine_Customer> recentList = new ArrayList<>();
        for (CustomerManageDefine_Customer contact : CustomerManageDefine_Customer.toCustomerList(getCustomerSourceList())) {
            if (isFilteredCustomer(parentGroupId2SubTagIds, contact)) {
                recentList.add(contact);
            }else {
                IContactItem groupContact = CustomerServiceManager.toContactItem(contact);
                if (groupContact != null) {
                    groupList.add(groupContact);
                }
            }
        }

        appendCustomers(recentList);

        // Keeps only selected items that equal a non-matching customer by user and create time.
        // The nested scan costs up to selected × non-matching comparisons and stops at the first
        // match.
        List<IContactItem> selectedList = multiSelectView.getSelectedList();
        List<IContactItem> groupSelectedList = new ArrayList<>();
        for (IContactItem groupContact : selectedList) {
            for (IContactItem contact : groupList) {
                if (groupContact.getUser().equals(contact.getUser()) && groupContact.getCreateTime() == contact.getCreateTime()) {
                    groupSelectedList.add(groupContact);
                    break;
                }
            }
        }

        // The selection is cleared and then refilled with the kept items, so every other selected
        // item is dropped.
        multiSelectView.clearSelection();
        multiSelectView.addSelection(groupSelectedList);
    }

    @Override
    protected void startTagSelect(int defaultTabIndex_) {
        // The preparation hook runs before the tag screen opens; request code 100 identifies that
        // screen's result.
        this.prepareTagSelection();
        ResourceUtil.startActivityForResult(this, 100, CustomerTagSelectConfigNewStyleActivity.createIntent(getContext(), selectedTags, true, true, defaultTabIndex_));
    }

    @Override
    public int getSortType() {
        // The sort type is stored under a fixed preference key and defaults to 0 when unset.
        return ConfigFactory.getInstance().getPreferences().getInt("enterprise_my_customer_list_sort_type", 0);
    }

    @Override
    public void setSortType(int sortType) {
        ConfigFactory.getInstance().getPreferences().setInt("enterprise_my_customer_list_sort_type", sortType);
    }

    @Override
    public void showFragment() {
        super.showFragment();
        switchTab.setSelectedTab(1);
    }

    @Override
    public WwCustomer.KFMemInfo getKfMemInfo() {
        // Never returns null, and hands out the same instance that decorateResultIntent
        // serializes.
        if (kfMemInfo == null) {
            kfMemInfo = new WwCustomer.KFMemInfo();
        }
        return kfMemInfo;
    }

    @Override
    protected CustomerListView getAllCustomerSource() {
        // Sources as the code maps them: all gives tagListView, new gives contactListView, tag
        // gives groupListView, and lost and group give null.
        return tagListView;
    }

    @Override
    protected CustomerListView getNewCustomerSource() {
        return contactListView;
    }

    @Override
    protected CustomerListView getLostCustomerSource() {
        return null;
    }

    @Override
    protected CustomerListView getGroupCustomerSource() {
        return null;
    }

    @Override
    protected CustomerListView getTagCustomerSource() {
        return groupListView;
    }

    @Override
    protected void sortByTime() {
        super.sortByTime();
        // The adapter is swapped before fetching because fetchCustomers decides by the new
        // adapter's customer count.
        setListAdapter(contactListView);
        fetchCustomers();
    }

    @Override
    protected void sortByName() {
        super.sortByName();
        setListAdapter(tagListView);
        fetchCustomers();
    }

    private void fetchCustomers() {
        // With an empty adapter, the load goes through customerListListener, which forwards the
        // result and schedules a second fetch 1200 ms later; otherwise the fragment itself
        // receives a single result. The boolean overload is used only in compact layout.
        if (getListAdapter().getCustomerCount() < 1) {
            if(compactLayout) {
                CustomerServiceManager.getInstance().loadCustomerList(false, customerListListener);
            }else {
                CustomerServiceManager.getInstance().loadCustomerList(customerListListener);
            }
        } else {
            if(compactLayout) {
                CustomerServiceManager.getInstance().loadCustomerList(false, MyEnterpriseCustomerListFragment.this);
            }else {
                CustomerServiceManager.getInstance().loadCustomerList(MyEnterpriseCustomerListFragment.this);
            }
        }
    }

    /**
     * Posted 3500 ms after an update event with dir 104. With an empty adapter it makes the same
     * call as the listener's follow-up; otherwise it does a plain load.
     */
    private Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            if (getListAdapter().getCustomerCount() < 1) {
                if (compactLayout) {
                    CustomerServiceManager.getInstance().loadCustomerList(true, MyEnterpriseCustomerListFragment.this);
                } else {
                    CustomerServiceManager.getInstance().fetchMyCustomerList(MyEnterpriseCustomerListFragment.this);
                }
            } else {
                if (compactLayout) {
                    CustomerServiceManager.getInstance().loadCustomerList(false, MyEnterpriseCustomerListFragment.this);
                } else {
                    CustomerServiceManager.getInstance().loadCustomerList(MyEnterpriseCustomerListFragment.this);
                }
            }
        }
    };

    private CustomerListCallback customerListListener = new CustomerListCallback() {

        @Override
        public void onCustomerListLoaded(int hr, int source, LocalJNI.CustomerSearchHint hint, List<CustomerItem> dataList, int updateTimestamp) {
            // Forwarding first sets the list and search hint before the follow-up. The follow-up
            // reports to the fragment, not to this listener, so it does not schedule another one.
            MyEnterpriseCustomerListFragment.this.onCustomerListLoaded(hr, source, hint, dataList, updateTimestamp);
            // 首次结果返回后延迟再次拉取
            ThreadUtil.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if(compactLayout) {
                        CustomerServiceManager.getInstance().loadCustomerList(true, MyEnterpriseCustomerListFragment.this);
                    }else {
                        CustomerServiceManager.getInstance().fetchMyCustomerList(MyEnterpriseCustomerListFragment.this);
                    }
                }
            }, 1200);
        }
    };

    @Override
    protected void onSearchStart() {
        // The adapter switches to the tag source before the base search start runs, and the switch
        // tab stays hidden until resetSearchState restores hasIntroduction.
        setListAdapter(groupListView);
        super.onSearchStart();
        ViewUtils.hide(switchTab);
    }

    @Override
    protected void resetSearchState() {
        super.resetSearchState();
        ViewUtils.setVisible(switchTab, hasIntroduction);
    }

    @Override
    public void onTPFEvent(String name, int dir, int errCode, int direction, Object tpfData) {
        if (TextUtils.equals(name, "enterprise_customer_update")) {
            Logger.log("MyEnterpriseCustomerListFragment", name);
            // dir 100 updates at once and debounces a manager refresh to 1 s after the last such
            // event; dir 104 debounces a reload to 3.5 s. Because each post removes the pending
            // one first, three 100 events 400 ms apart yield one refresh, 1 s after the third.
            switch (dir) {
                case 100:
                    updateData();
                    mHandler.removeCallbacks(refreshRunnable);
                    mHandler.postDelayed(refreshRunnable, 1000);
                    break;
                case 104:
                    ThreadUtil.removeCallbacks(reloadRunnable);
                    ThreadUtil.postDelayed(reloadRunnable, 3500);
                    break;
                default:
                    super.onTPFEvent(name, dir, errCode, direction, tpfData);
                    break;
            }
        } else {
            super.onTPFEvent(name, dir, errCode, direction, tpfData);
        }
    }
}
