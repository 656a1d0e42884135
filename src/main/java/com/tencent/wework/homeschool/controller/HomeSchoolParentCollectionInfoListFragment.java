/*
 * Shows a selectable list of the user's customers with three list views, and switches the adapter
 * among them for time sort, name sort and search. Loaded results pass through
 * onCustomerListLoaded, which keeps the first search hint. Applied tag filters are grouped by tag
 * group and pushed to all three lists. Update events from "enterprise_customer_update" schedule
 * debounced syncs and reloads. A KFMemInfo select range is built lazily and serialized into the
 * result intent. initData must run before the list getters or sort methods, because it creates the
 * lists and the handler.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.controller.CustomerTagSelectConfigNewStyleActivity;
import com.tencent.wework.customerservice.controller.EnterpriseCustomerSelectListBaseFragment;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import unnamed.ConfigFactory;
import unnamed.CustomerServiceManager;
import unnamed.CustomerItem;
import unnamed.Logger;
import unnamed.ContactCustomerListView;
import unnamed.ResourceUtil;
import unnamed.SearchItem;
import unnamed.CustomerListCallback;
import unnamed.TagCustomerListView;
import unnamed.CustomerListView;
import unnamed.GroupCustomerListView;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;

public class HomeSchoolParentCollectionInfoListFragment extends EnterpriseCustomerSelectListBaseFragment<ContactCustomerListView> {
    /**
     * Used when a sort switches to an empty list: it applies the result like a normal load, then
     * forces a full reload 1200 ms later.
     */
    private CustomerListCallback searchResultListener = new CustomerListCallback() {
        public void onCustomerListLoaded(int errcode, int errsubcode, LocalJNI.CustomerSearchHint _searchHint, List<CustomerItem> searchList, int errcategory) {
            HomeSchoolParentCollectionInfoListFragment.this.onCustomerListLoaded(errcode, errsubcode, _searchHint, searchList, errcategory);
            // reload the list a little later once the search result has been applied
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomerServiceManager.getInstance().reloadCustomers(HomeSchoolParentCollectionInfoListFragment.this);
                }
            }, 1200L);
        }
    };
    /**
     * Set in initView from the filter view's visibility, read after the view is hidden.
     */
    private boolean topBarHidden;
    /**
     * Created lazily, filled from the applied tags, and serialized into the result intent under
     * "select_range".
     */
    private WwCustomer.KFMemInfo selectRange;
    private LocalJNI.CustomerSearchHint searchHint;
    private ContactCustomerListView primaryList;
    private TagCustomerListView secondaryList;
    private GroupCustomerListView tertiaryList;
    /**
     * Main-looper handler that runs delayedRefreshTask.
     */
    private Handler mHandler;
    private Runnable delayedRefreshTask;
    /**
     * Reloads from scratch when the current list has no customers, otherwise loads. It is posted
     * with a 3500 ms delay on update type 104.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (getListAdapter().getCustomerCount() < 1) {
                CustomerServiceManager.getInstance().reloadCustomers(HomeSchoolParentCollectionInfoListFragment.this);
            } else {
                CustomerServiceManager.getInstance().loadCustomers(HomeSchoolParentCollectionInfoListFragment.this);
            }
            return;
        }
    };

    /**
     * Runs prepareTagSelection first, then opens the tag picker with the current selectedTags. The
     * fragment request code is fixed at 100, and requestCode is passed inside the intent.
     */
    public void openTagSelectActivity(int requestCode) {
        prepareTagSelection();
        ResourceUtil.startFragmentForResult(this, 100, CustomerTagSelectConfigNewStyleActivity.createIntent(HomeSchoolParentCollectionInfoListFragment.this.getContext(), selectedTags, true, true, requestCode));
    }

    @Override
    public void onCustomerListLoaded(int errcode, int errsubcode, LocalJNI.CustomerSearchHint _searchHint, List<CustomerItem> searchList, int errcategory) {
        super.onCustomerListLoaded(errcode, errsubcode, _searchHint, searchList, errcategory);
        // Only the first hint is kept, so later loads do not replace it.
        if (this.searchHint == null) {
            this.searchHint = _searchHint;
        }
        return;
    }

    @Override
    public void onTagFilterApplied(Collection<Long> list, String text, ArrayList<CustomerTagItem> tagList) {
        super.onTagFilterApplied(list, text, tagList);
        if (this.selectRange == null) {
            this.selectRange = new WwCustomer.KFMemInfo();
        }
        // The range must exist before this call, hence the lazy creation just above.
        refreshTagKFMemInfo(this.selectRange, tagList);
        // Groups tag ids by group id. For example, tags (group 7, id 1), (7, 2) and (9, 3) give
        // {7: {1, 2}, 9: {3}}. Null items are skipped, and duplicate ids collapse in the set.
        LongSparseArray<HashSet<Long>> tagIdsByGroup = new LongSparseArray<>();
        List<CustomerTagItem> tagItemList = ResourceUtil.safeList(tagList);
        for (CustomerTagItem tagItem : tagItemList) {
            if (tagItem != null) {
                HashSet<Long> tagIdList = tagIdsByGroup.get(tagItem.groupId);
                if (tagIdList == null) {
                    tagIdList = new HashSet<>();
                    tagIdsByGroup.put(tagItem.groupId, tagIdList);
                    // Logged once per group, when its set is first created.
                    Logger.d("HomeSchoolParentCollectionInfoListFragment", "onTagFilterResult mParentGrpId", tagItem.groupId);
                }

                tagIdList.add(tagItem.id);
            }
        }
        // All three lists get the same map, so switching sort or entering search keeps the filter.
        getPrimaryList().setTagFilter(tagIdsByGroup);
        getSecondaryList().setTagFilter(tagIdsByGroup);
        getTertiaryList().setTagFilter(tagIdsByGroup);
        updateData();
    }

    @Override
    public Intent decorateResultIntent(Intent intent) {
        // Only an existing range is written. When none exists, an empty one is created for later
        // calls, but nothing is added to this intent.
        if (this.selectRange != null) {
            intent.putExtra("select_range", MessageNano.toByteArray(this.selectRange));
        } else {
            this.selectRange = new WwCustomer.KFMemInfo();
        }
        return super.decorateResultIntent(intent);
    }

    public Intent appendResultData(Intent intent) { return decorateResultIntent(intent); }

    public LocalJNI.CustomerSearchHint getSearchHint() {
        return this.searchHint;
    }

    public int getSortType() {
        return ConfigFactory.getInstance().getPreferences().getInt("enterprise_my_customer_list_sort_type", 0);
    }

    public WwCustomer.KFMemInfo getKfMemInfo() {
        if (this.selectRange == null) {
            this.selectRange = new WwCustomer.KFMemInfo();
        }
        return this.selectRange;
    }

    /**
     * The name-sorted list serves as the all-customers source, the time-sorted list as the
     * new-customers source, and the search list as the tag source. The lost and group sources
     * return null.
     */
    public CustomerListView getAllCustomerSource() {
        return this.secondaryList;
    }

    public CustomerListView getSecondaryList() { return getAllCustomerSource(); }

    public CustomerListView getNewCustomerSource() {
        return this.primaryList;
    }

    public CustomerListView getPrimaryList() { return getNewCustomerSource(); }

    public CustomerListView getLostCustomerSource() {
        return null;
    }

    public CustomerListView getGroupCustomerSource() {
        return null;
    }

    public CustomerListView getTagCustomerSource() {
        return this.tertiaryList;
    }

    public CustomerListView getTertiaryList() { return getTagCustomerSource(); }

    @Override
    public void sortByTime() {
        // Time sort shows primaryList. An empty list loads through searchResultListener, so a
        // delayed reload follows; a non-empty one loads straight into this fragment.
        super.sortByTime();
        setListAdapter(this.primaryList);
        if (getListAdapter().getCustomerCount() < 1) {
            CustomerServiceManager.getInstance().loadCustomers(this.searchResultListener);
        } else {
            CustomerServiceManager.getInstance().loadCustomers(this);
        }
    }

    @Override
    public void sortByName() {
        super.sortByName();
        // Same flow as sortByTime, but with secondaryList.
        setListAdapter(this.secondaryList);
        if (getListAdapter().getCustomerCount() < 1) {
            CustomerServiceManager.getInstance().loadCustomers(this.searchResultListener);
        } else {
            CustomerServiceManager.getInstance().loadCustomers(this);
        }
    }

    @Override
    public void updateData() {
        super.updateData();
    }

    public List<CustomerItem> getCustomerSourceList() {
        return CustomerManageDefine_Customer.toBaseList(CustomerServiceManager.getInstance().getMyCustomerList());
    }

    public int getQueryType() {
        return 4;
    }

    public int getQueryScene() {
        return 1;
    }

    @Override
    public boolean isConfirmEnabled() {
        // Confirm is enabled when at least one customer is selected, or when the base class
        // enables it.
        if (getListAdapter().getSelectedCount() < 1 && !super.isConfirmEnabled()) {
            return false;
        }
        return true;
    }

    public String getSearchKeyword() {
        return "";
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.primaryList = new ContactCustomerListView(getContext());
        this.secondaryList = new TagCustomerListView(getContext());
        this.tertiaryList = new GroupCustomerListView(getContext());
        // Bound to the main looper, so syncs posted from events run on the UI thread.
        this.mHandler = new Handler(Looper.getMainLooper());
        // Triggers a customer sync, posted 1000 ms after update type 100.
        this.delayedRefreshTask = new Runnable() {
            @Override
            public void run() {
                CustomerServiceManager.getInstance().syncCustomers();
                return;
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        // The filter bar is hidden here, and topBarHidden records that state.
        this.tagFilterView.setVisibility(View.GONE);
        // Read after the view is set to GONE, so it reflects the hidden state.
        this.topBarHidden = ViewUtils.isGone(this.tagFilterView);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Cancels a pending refreshTask so that it does not run after release.
        ThreadUtil.removeCallbacks(this.refreshTask);
    }

    @Override
    public void onSearchStart() {
        // Search results go into tertiaryList, which is set before the base search starts.
        setListAdapter(this.tertiaryList);
        super.onSearchStart();
    }

    @Override
    public void onTPFEvent(String from, int type, int msg, int arg, Object extra) {
        // Only types 100 and 104 from this source are consumed here. Every other event reaches the
        // base class.
        if (TextUtils.equals(from, "enterprise_customer_update")) {
            Logger.info("HomeSchoolParentCollectionInfoListFragment", from);
            switch (type) {
                case 100:
                    updateData();
                    // Removing before posting debounces the sync: a burst of type 100 events
                    // within 1000 ms yields one sync, while updateData runs for each event.
                    this.mHandler.removeCallbacks(this.delayedRefreshTask);
                    this.mHandler.postDelayed(this.delayedRefreshTask, 1000);
                    return;
                case 104:
                    // Same debounce with a 3500 ms window for refreshTask.
                    ThreadUtil.removeCallbacks(this.refreshTask);
                    ThreadUtil.postDelayed(this.refreshTask, 3500);
                    return;
            }
        }
        super.onTPFEvent(from, type, msg, arg, extra);
        return;
    }

    public void setSortType(int sortType) {
        // Uses the same preference key that getSortType reads, where the default is 0.
        ConfigFactory.getInstance().getPreferences().setInt("enterprise_my_customer_list_sort_type", sortType);
    }

    @Override
    public void showFragment() {
        super.showFragment();
    }
}
