/*
 * Shows an enterprise-wide customer list that can be narrowed by a member/department selection on
 * the first tab and a tag selection on the second tab. initData builds one adapter per sort order
 * plus a search adapter, and sets up the filters and the member-select callback. initView pushes
 * the effective filter ids into every adapter, sets the tab titles and fetches department info.
 * Confirming either selector rewrites filterInfo, retitles the tabs and reloads through
 * loadCustomerList, which pages results from CustomerServiceManager using mStartIndex.
 * initFilterInfo and setTagSelectResult only take effect when called before initData.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LongSparseArray;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.EnterpriseCustomerSwitchTabView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.customerservice.views.EnterpriseCustomerListFilterView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.LocalJNI;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import unnamed.CustomerDeptList;
import unnamed.CustomerGroupList;
import unnamed.CustomerItem;
import unnamed.CustomerListView;
import unnamed.CustomerSearchList;
import unnamed.CustomerSelectList;
import unnamed.CustomerServiceManager;
import unnamed.CustomerTagList;
import unnamed.ConfigFactory;
import unnamed.BaseListAdapter;
import unnamed.Logger;
import unnamed.ResultCallback2;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.TempConversation;

public class AllEnterpriseCustomerListFragment extends EnterpriseCustomerSelectListBaseFragment<CustomerSelectList> implements SwitchTab.OnTabChangeListener, EnterpriseCustomerListFilterView.FilterListener {
    /**
     * Adapter shown when sorting by name; it also fills the base class's all-customer slot.
     */
    protected CustomerGroupList groupList;
    /**
     * True only while loadCustomersPage synchronously shows its first result;
     * shouldSkipCustomerSync reports it.
     */
    private boolean fromSelectResult;
    /**
     * Three states: null before the first fetch has started, true while a request is outstanding,
     * false when idle.
     */
    private Boolean loading;
    /**
     * -1 means not yet known; getSortType then reads the stored preference.
     */
    private int mSortType = -1;
    /**
     * Offset for the next page request: 0 for a fresh load, taken from each callback, negative
     * once nothing more can be loaded.
     */
    private int mStartIndex = 0;
    /**
     * Departments picked in the member selector, keyed by item id; cleared and refilled on each
     * confirmed selection.
     */
    protected LongSparseArray<IContactItem> selectedDepts;
    protected LongSparseArray<IContactItem> selectedUsers;
    protected CustomerSelectList selectList;
    private SelectFactoryConstant.SelectResultCallbackAdapter selectCallback;
    /**
     * Baseline filter from initFilterInfo; getKfMemInfo fills empty parts of filterInfo from it
     * until the user changes a selection.
     */
    private WwCustomer.KFMemInfo defaultFilter;
    /**
     * Live filter sent with every fetch; refreshFilters, refreshTagKFMemInfo and getKfMemInfo all
     * write into it.
     */
    private WwCustomer.KFMemInfo filterInfo;
    protected CustomerDeptList deptList;
    private CustomerSearchList searchList;
    private CustomerTagList tagList;
    /**
     * Tags handed over by setTagSelectResult; initData copies them into selectedTags.
     */
    private ArrayList<CustomerTagItem> pendingTagItems;
    /**
     * Becomes true once the user confirms a member or tag selection; from then on getKfMemInfo
     * returns filterInfo without merging defaults, and an empty follower set stays empty.
     */
    private boolean tagsChanged = false;

    /**
     * Always asks the manager to refresh its cache; only tag and member selections reload without
     * refreshing it.
     */
    private void reloadCustomers(boolean reload, boolean forMore) {
        loadCustomerList(reload, forMore, true);
    }

    /**
     * Builds the first tab title from the first selected department's name and the cached display
     * name of the first follower, joined by two spaces. Example: three departments and no
     * followers use the multi-department string with count 3. One department plus one follower
     * makes a sum of 2, which uses the follower-count string with count 1. Exactly one selection
     * shows the built text as is, and none shows the default title.
     */
    private void updateTitle() {
        Collection<Long> followerIds = getListAdapter().getFollowerIds();
        Collection<Long> departmentIds = getListAdapter().getDepartmentIds();

        Object firstTab = ResourceUtil.cast(this.switchTab.getTab(0));
        if (firstTab instanceof EnterpriseCustomerSwitchTabView) {
            int followerCount = ResourceUtil.sizeOf(followerIds);
            int departmentCount = ResourceUtil.sizeOf(departmentIds);
            EnterpriseCustomerSwitchTabView enterpriseCustomerSwitchTabView = (EnterpriseCustomerSwitchTabView) ResourceUtil.cast(firstTab);
            Long firstFollowerId = ResourceUtil.firstOf(followerIds);
            long userId = 0;
            if (firstFollowerId != null) {
                userId = firstFollowerId.longValue();
            }
            StringBuilder builder = new StringBuilder();

            if (departmentCount > 0) {
                String departmentNameByDepartmentId = CustomerServiceManager.getInstance().getDepartmentNameByDepartmentId(ResourceUtil.firstOf(departmentIds));
                if (!StringUtil.isEmpty(departmentNameByDepartmentId)) {
                    builder.append(departmentNameByDepartmentId);
                }
            }
            TempConversation userAbstractFromCache = IConversation$_CC.get().getUserAbstractFromCache(userId);
            if (userAbstractFromCache != null) {
                String displayName = StringUtil.asString(userAbstractFromCache.getDisplayName());
                if (departmentCount > 0) {
                    builder.append("  ");
                }
                builder.append(displayName);
            }
            if (departmentCount > 1 && followerCount == 0) {
                enterpriseCustomerSwitchTabView.setTitle(ResourceUtil.getString(2131826134, builder.toString(), Integer.valueOf(departmentCount)), 2131232007);
            } else if (followerCount + departmentCount > 1) {
                enterpriseCustomerSwitchTabView.setTitle(ResourceUtil.getString(2131826133, builder.toString(), Integer.valueOf(followerCount)), 2131232007);
            } else if (departmentCount + followerCount > 0) {
                enterpriseCustomerSwitchTabView.setTitle(builder.toString(), 2131232007);
            } else {
                enterpriseCustomerSwitchTabView.setTitle(ResourceUtil.getString(2131826160), 2131232007);
            }
            // Requests fresh user info; the later user-info event with type 122 makes onTPFEvent
            // call updateTitle again once the name is cached.
            if (userId > 0) {
                IConversation$_CC.get().updateUser(userId, new UserSceneType(4, 0L), false);
            }
        }

        // The second tab shows the summary text of the currently selected tags.
        Object secondTab = ResourceUtil.cast(this.switchTab.getTab(1));
        if (secondTab instanceof EnterpriseCustomerSwitchTabView) {
            ((EnterpriseCustomerSwitchTabView) ResourceUtil.cast(secondTab)).setTitle(transformTagResult(getSelectedTags()).second, 2131232007);
        }
    }

    /**
     * Makes no request for an empty list; department names come from the manager's cache, so the
     * titles are rebuilt when departments arrive.
     */
    private void loadDepartments(List<Long> list) {
        if (!list.isEmpty()) {
            Logger.debug("AllEnterpriseCustomerListFragment", "deptIds size", Integer.valueOf(list.size()));
            CustomerServiceManager.getInstance().fetchDepartments(ResourceUtil.toLongArray(list), new ResultCallback2<Department[]>() {

                public boolean onDepartmentsLoaded(Department[] departmentArr) {
                    Logger.debug("AllEnterpriseCustomerListFragment", "call deptIds size", Integer.valueOf(ResourceUtil.lengthOf(departmentArr)));
                    if (!ResourceUtil.isEmptyArray(departmentArr)) {
                        AllEnterpriseCustomerListFragment.this.updateTitle();
                    }
                    return false;
                }

                @Override
                public boolean onResult(Department[] departmentArr) {
                    return onDepartmentsLoaded(departmentArr);
                }
            });
        }
    }

    /**
     * Nothing runs while a request is outstanding. The first call ever, when loading is null, goes
     * through fetchCustomers. After that, reload or forMore request a page from mStartIndex, and
     * any other call re-shows the cached list without a network request.
     */
    private void loadCustomerList(boolean reload, boolean forMore, boolean refreshCache) {
        Logger.info("AllEnterpriseCustomerListFragment", "loadCustomerList mIsLoading", this.loading, "mStartIndex", Integer.valueOf(this.mStartIndex), "isKFMemInfoEmpty", Boolean.valueOf(CustomerServiceManager.isKFMemInfoEmpty(this.filterInfo)), "reload", Boolean.valueOf(reload), "forMore", Boolean.valueOf(forMore), "refreshCache", Boolean.valueOf(refreshCache));
        // A reload restarts from offset 0 unless a request is still in flight.
        if (reload) {
            Boolean isLoading = this.loading;
            if (isLoading == null || !isLoading.booleanValue()) {
                this.mStartIndex = 0;
            }
        }
        // A negative start index means there is nothing more to load
        if (this.mStartIndex < 0) {
            return;
        }
        // Setting loading to true here makes the idle branch below skip, so the first call only
        // starts fetchCustomers.
        if (this.loading == null) {
            this.loading = true;
            fetchCustomers(getGroupId(), getQueryType(), getKfMemInfo());
        }
        if (!this.loading) {
            this.loading = true;
            if (reload || forMore) {
                int startIndex = this.mStartIndex;
                // Offset 0 is sent as null. Example: after a page returns start index 20,
                // scrolling sends 20, while a reload sends null.
                Integer num = null;
                if (startIndex != 0) {
                    num = startIndex;
                }
                fetchAllCustomers(num, getQueryType(), getGroupId(), getKfMemInfo(), refreshCache);
                return;
            }
            // No fetch is needed here, so the cached list is routed through the normal callback,
            // which also clears the loading flag again.
            onCustomerLoaded(0, this.mStartIndex, new LocalJNI.CustomerSearchHint(), getCustomerSourceList(), getTotalCount());
        }
    }

    @Override
    public void onCustomerLoaded(int code, int startIndex, LocalJNI.CustomerSearchHint customerSearchHint, List<CustomerItem> list, int totalCount) {
        this.loading = false;
        super.onCustomerLoaded(code, startIndex, customerSearchHint, list, totalCount);
        this.mStartIndex = startIndex;
    }

    /**
     * Receives the result of the first fetch. A negative start index keeps the previous offset.
     * The list is shown with fromSelectResult set, and then a full fetch from the start with a
     * cache refresh is started at once, marked as loading.
     */
    public void loadCustomersPage(int code, List<CustomerItem> list, int startIndex) {
        if (startIndex >= 0) {
            this.mStartIndex = startIndex;
        }
        this.fromSelectResult = true;
        onCustomerLoaded(code, this.mStartIndex, new LocalJNI.CustomerSearchHint(), list, getTotalCount());
        this.fromSelectResult = false;
        this.loading = true;
        fetchAllCustomers(null, getQueryType(), getGroupId(), getKfMemInfo(), true);
    }

    /**
     * Converts the manager's customer type to the base item list and hands it to
     * loadCustomersPage.
     */
    protected void fetchCustomers(long groupId, int queryType, WwCustomer.KFMemInfo kFMemInfo) {
        CustomerServiceManager.getInstance().fetchCustomerList(groupId, queryType, kFMemInfo, new CustomerManageDefine.CustomerListCallback() {

            @Override
            public void onCustomersLoaded(int code, List<CustomerManageDefine_Customer> list, int startIndex) {
                AllEnterpriseCustomerListFragment.this.loadCustomersPage(code, CustomerManageDefine_Customer.toBaseList(list), startIndex);
            }
        });
    }

    /**
     * A null argument becomes an empty filter, so getKfMemInfo always has a default to merge from.
     */
    public void initFilterInfo(WwCustomer.KFMemInfo kFMemInfo) {
        Logger.info("AllEnterpriseCustomerListFragment", "initKFMemInfo", kFMemInfo);
        if (kFMemInfo == null) {
            kFMemInfo = new WwCustomer.KFMemInfo();
        }
        this.defaultFilter = kFMemInfo;
    }

    /**
     * Passes this fragment as callback, so results arrive in onCustomerLoaded.
     */
    protected void fetchAllCustomers(Integer startIndex, int queryType, long groupId, WwCustomer.KFMemInfo kFMemInfo, boolean refreshCache) {
        CustomerServiceManager.getInstance().getAllCustomerList(startIndex, queryType, groupId, kFMemInfo, refreshCache, this);
    }

    /**
     * Counts as a user change: the tags are written into filterInfo, the titles are rebuilt and
     * the list reloads from offset 0 without a cache refresh.
     */
    @Override
    protected void onTagFilterApplied(Collection<Long> tagIds, String description, ArrayList<CustomerTagItem> tagItems) {
        super.onTagFilterApplied(tagIds, description, tagItems);
        this.tagsChanged = true;
        refreshTagKFMemInfo(this.filterInfo, tagItems);
        updateTitle();
        loadCustomerList(true, false, false);
    }

    @Override
    protected void onTagIdsSelected(Collection<Long> collection) {
        SS.report(SS.EmCountReportItem.FILTER_TAGS_CORP_GROUP_MSG_OK, 1);
    }

    /**
     * Tab 0 opens the member/department selector and tab 1 opens the tag selector.
     */
    @Override
    public void onTabChanged(int oldIndex, int newIndex) {
        if (newIndex == 0) {
            openMemberSelect();
        } else if (newIndex == 1) {
            startTagSelect(getInitialTabType());
        }
    }

    @Override
    public int getSortType() {
        // A sort type from the launching intent wins; if the intent gave none (-1), the saved
        // preference is read once, defaulting to 0.
        if (this.mSortType < 0) {
            this.mSortType = ConfigFactory.getInstance().getPreferences().getInt("enterprise_all_customer_list_sort_type", 0);
        }
        return this.mSortType;
    }

    protected CustomerSearchList createSearchList() {
        return new CustomerSearchList(getContext());
    }

    /**
     * Also clears the all-selected state of the tag and department adapters.
     */
    @Override
    protected void resetMultiSelectView() {
        super.resetMultiSelectView();
        getLostCustomerSource().setAllSelected(false);
        getGroupCustomerSource().setAllSelected(false);
    }

    protected void onSelectionCleared() {
    }

    /**
     * Returns the filter sent with each fetch. Before any user change: an empty filterInfo yields
     * defaultFilter, and otherwise every empty array in filterInfo is filled with the default's
     * array (by reference). Example: filterInfo vids {5} with empty tagid and default tagid {7}
     * gives vids {5}, tagid {7}. A null result is replaced by a new empty filter, so callers never
     * get null.
     */
    @Override
    public WwCustomer.KFMemInfo getKfMemInfo() {
        if (this.tagsChanged) {
            return this.filterInfo;
        }
        WwCustomer.KFMemInfo kFMemInfo;
        if (CustomerServiceManager.isKFMemInfoEmpty(this.filterInfo)) {
            kFMemInfo = this.defaultFilter;
        } else if (!CustomerServiceManager.isKFMemInfoEmpty(this.defaultFilter)) {
            // Fill the empty parts of the current filter from the default filter
            if (ResourceUtil.isEmptyLongArray(this.filterInfo.vids)) {
                this.filterInfo.vids = this.defaultFilter.vids == null ? new long[0] : this.defaultFilter.vids;
            }
            if (ResourceUtil.isEmptyLongArray(this.filterInfo.tagid)) {
                this.filterInfo.tagid = this.defaultFilter.tagid == null ? new long[0] : this.defaultFilter.tagid;
            }
            if (ResourceUtil.isEmptyLongArray(this.filterInfo.partyids)) {
                this.filterInfo.partyids = this.defaultFilter.partyids == null ? new long[0] : this.defaultFilter.partyids;
            }
            if (ResourceUtil.isEmptyArray(this.filterInfo.itemlist)) {
                this.filterInfo.itemlist = this.defaultFilter.itemlist == null ? new WwCustomer.labelItem[0] : this.defaultFilter.itemlist;
            }
            kFMemInfo = this.filterInfo;
        } else {
            kFMemInfo = this.filterInfo;
        }
        return kFMemInfo == null ? new WwCustomer.KFMemInfo() : kFMemInfo;
    }

    @Override
    protected boolean shouldSkipCustomerSync() {
        return this.fromSelectResult;
    }

    /**
     * Admins and other users get different titles, and either is replaced by another string when
     * the current corp is in the education industry.
     */
    @Override
    protected String getDefaultTopBarTitle() {
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            String adminTitle = ResourceUtil.getString(2131825981);
            if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                return ResourceUtil.getString(2131828184);
            }
            return adminTitle;
        }
        String title = ResourceUtil.getString(2131826107);
        if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
            return ResourceUtil.getString(2131828667);
        }
        return title;
    }

    /**
     * Both tabs start with default titles, the first tab is selected, and this fragment listens
     * for tab changes.
     */
    @Override
    protected void addSwitchTab() {
        super.addSwitchTab();

        EnterpriseCustomerSwitchTabView secondTab = new EnterpriseCustomerSwitchTabView(getContext());
        secondTab.setTabIndex(1);
        secondTab.setTitle(ResourceUtil.getString(2131826161), 2131232007);

        EnterpriseCustomerSwitchTabView firstTab = new EnterpriseCustomerSwitchTabView(getContext());
        firstTab.setTabIndex(0);
        firstTab.setTitle(ResourceUtil.getString(2131826160), 2131232007);

        this.switchTab.setTabView(new EnterpriseCustomerSwitchTabView[]{firstTab, secondTab}, 0);
        this.switchTab.addTabChangeListener(this);
    }

    /**
     * The five getters expose the adapters created in initData to the base class's source slots.
     */
    @Override
    protected CustomerListView getAllCustomerSource() {
        return this.groupList;
    }

    @Override
    protected CustomerListView getNewCustomerSource() {
        return this.selectList;
    }

    @Override
    protected CustomerListView getLostCustomerSource() {
        return this.tagList;
    }

    @Override
    protected CustomerListView getGroupCustomerSource() {
        return this.deptList;
    }

    @Override
    protected CustomerListView getTagCustomerSource() {
        return this.searchList;
    }

    protected CustomerDeptList createDeptList() {
        return new CustomerDeptList(getContext());
    }

    protected CustomerTagList createTagList() {
        return new CustomerTagList(getContext());
    }

    protected CustomerGroupList createGroupList() {
        return new CustomerGroupList(getContext());
    }

    protected CustomerSelectList createSelectList() {
        return new CustomerSelectList(getContext());
    }

    /**
     * True when users or departments are selected or the effective filter has follower vids; tags
     * alone do not count.
     */
    @Override
    protected boolean hasExtraFilter() {
        LongSparseArray<IContactItem> users = this.selectedUsers;
        if (users != null && users.size() > 0) {
            return true;
        }
        LongSparseArray<IContactItem> depts = this.selectedDepts;
        if (depts != null && depts.size() > 0) {
            return true;
        }
        if (getKfMemInfo() == null || ResourceUtil.isEmptyLongArray(getKfMemInfo().vids)) {
            return false;
        }
        return true;
    }

    /**
     * Opens a multi-select of members and departments, preselecting the adapter's current
     * followers and departments. A follower reuses its stored selected item, or one is built from
     * the cached user; ids whose user or department is not cached are skipped, and the HashSet
     * drops duplicates. The result arrives in selectCallback.
     */
    protected void openMemberSelect() {
        CommonSelectFragment_CommonSelectParams obtainParam_DistributionServiceMemberSelectListActivity = IContact$_CC.get().obtainParam_DistributionServiceMemberSelectListActivity(null, this.selectCallback);
        obtainParam_DistributionServiceMemberSelectListActivity.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        obtainParam_DistributionServiceMemberSelectListActivity.multiSelect = true;
        obtainParam_DistributionServiceMemberSelectListActivity.showAllSelectBtnForce = true;
        obtainParam_DistributionServiceMemberSelectListActivity.showAllSelectBtn = true;
        obtainParam_DistributionServiceMemberSelectListActivity.forAttendance = true;
        obtainParam_DistributionServiceMemberSelectListActivity.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        obtainParam_DistributionServiceMemberSelectListActivity.departmentCanBeSelected = true;
        obtainParam_DistributionServiceMemberSelectListActivity.selectDepartmentChildren = 2;
        Collection<Long> followerIds = getListAdapter().getFollowerIds();
        Collection<Long> departmentIds = getListAdapter().getDepartmentIds();
        HashSet hashSet = new HashSet();
        for (Long userId : followerIds) {
            IContactItem iContactItem = this.selectedUsers.get(userId.longValue());
            if (iContactItem != null) {
                hashSet.add(iContactItem);
            } else {
                TempConversation user = IConversation$_CC.get().getUser(userId.longValue());
                if (!(user == null || user.getUser() == null)) {
                    hashSet.add(IContact$_CC.get().initContactItem(1, user.getUser(), false));
                }
            }
        }
        for (Long departmentId : departmentIds) {
            Department departmentByDepartmentId = CustomerServiceManager.getInstance().getDepartmentByDepartmentId(departmentId);
            if (departmentByDepartmentId != null) {
                hashSet.add(IContact$_CC.get().initContactItem(2, departmentByDepartmentId, false));
            }
        }
        obtainParam_DistributionServiceMemberSelectListActivity.initData = (IContactItem[]) hashSet.toArray(new IContactItem[hashSet.size()]);
        WwCustomer.ServiceGroupData DefaultOwnerAdminGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        ResourceUtil.startActivity(this, IContact$_CC.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(getActivity(), obtainParam_DistributionServiceMemberSelectListActivity, 1, DefaultOwnerAdminGroup));
    }

    @Override
    public void onMainTextClick() {
    }

    @Override
    public void onRightButtonClick() {
    }

    /**
     * Fixed order in which the base class offers the four sort codes.
     */
    @Override
    protected List<Integer> getSortTypes() {
        return ResourceUtil.toIntegerList(new int[]{2, 0, 3, 1});
    }

    /**
     * Each sort option switches to its own adapter and reloads from offset 0.
     */
    @Override
    protected void sortByTime() {
        super.sortByTime();
        setListAdapter(this.selectList);
        reloadCustomers(true, false);
    }

    @Override
    protected void sortByCorpSort() {
        super.sortByCorpSort();
        setListAdapter(this.deptList);
        reloadCustomers(true, false);
    }

    @Override
    protected void sortByName() {
        super.sortByName();
        setListAdapter(this.groupList);
        reloadCustomers(true, false);
    }

    @Override
    protected void sortByAdder() {
        super.sortByAdder();
        setListAdapter(this.tagList);
        reloadCustomers(true, false);
    }

    /**
     * Leaving search shows the tag section again and restores the tab titles that search may have
     * changed.
     */
    @Override
    protected void resetSearchState() {
        super.resetSearchState();
        setTagSectionVisible(true);
        updateTitle();
    }

    /**
     * The manager's cached full list, used when re-showing without a fetch.
     */
    @Override
    protected List<CustomerItem> getCustomerSourceList() {
        return CustomerManageDefine_Customer.toBaseList(CustomerServiceManager.getInstance().getAllCustomerList());
    }

    protected int getInitialTabType() {
        return 0;
    }

    @Override
    protected int getQueryType() {
        return 1;
    }

    @Override
    protected int getQueryScene() {
        return 0;
    }

    /**
     * Requests the next page from the stored offset without resetting it.
     */
    @Override
    protected void handleScrollToBottom() {
        super.handleScrollToBottom();
        reloadCustomers(false, true);
    }

    @Override
    protected void prepareTagSelection() {
        SS.report(SS.EmCountReportItem.FILTER_TAGS_CORP_GROUP_MSG, 1);
    }

    /**
     * Any non-empty filter shows the empty hint even when the base class would not.
     */
    @Override
    protected boolean shouldShowEmptyHint() {
        return !CustomerServiceManager.isKFMemInfoEmpty(this.filterInfo) || super.shouldShowEmptyHint();
    }

    @Override
    protected String getSelectedCountText() {
        return ResourceUtil.getString(2131824171, Integer.valueOf(getTotalCount()));
    }

    /**
     * Before any user change, an empty follower set falls back to the default vids; after one, the
     * selection is stored as is. Department ids always replace partyids. Both sets go to all five
     * adapters so every sort order and the search list filter the same way.
     */
    protected void refreshFilters(Collection<Long> followerIds, Collection<Long> departmentIds) {
        Collection<Long> followers = ResourceUtil.copyOf(followerIds);
        Logger.info("AllEnterpriseCustomerListFragment", "refreshFollowerKFMemInfo followerIds size", Integer.valueOf(followers.size()));
        if (followers.isEmpty() && !this.tagsChanged) {
            this.filterInfo.vids = this.defaultFilter.vids;
        } else {
            this.filterInfo.vids = ResourceUtil.toLongArray(followers);
        }
        this.filterInfo.partyids = ResourceUtil.toLongArray(departmentIds);
        this.selectList.setFollowerIds(followers);
        this.groupList.setFollowerIds(followers);
        this.tagList.setFollowerIds(followers);
        this.searchList.setFollowerIds(followers);
        this.deptList.setFollowerIds(followers);
        this.selectList.setDepartmentIds(departmentIds);
        this.groupList.setDepartmentIds(departmentIds);
        this.tagList.setDepartmentIds(departmentIds);
        this.searchList.setDepartmentIds(departmentIds);
        this.deptList.setDepartmentIds(departmentIds);
    }

    /**
     * Admins query the whole corp by its id; other users query the default owner admin group.
     */
    @Override
    protected long getGroupId() {
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            return MK.service(IAccount.class).getCorpId();
        }
        return CustomerServiceManager.getDefaultOwnerAdminGroupId();
    }

    /**
     * Back first leaves an active search, then falls to the base handling.
     */
    @Override
    public boolean handleBackKeyClicked() {
        return exitSearchIfActive() || super.handleBackKeyClicked();
    }

    @Override
    protected boolean hasMoreData() {
        return this.mStartIndex >= 0;
    }

    @Override
    protected boolean isLoading() {
        Boolean bool = this.loading;
        return bool != null && bool.booleanValue();
    }

    /**
     * The adapters must exist before initView calls refreshFilters. Default and live filters are
     * created only if still null, so a filter set earlier by initFilterInfo is kept.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            this.mSortType = intent.getIntExtra("collection_file_filter_type", -1);
        }
        this.selectList = createSelectList();
        this.groupList = createGroupList();
        this.tagList = createTagList();
        this.deptList = createDeptList();
        this.searchList = createSearchList();
        this.selectedUsers = new LongSparseArray<>();
        this.selectedDepts = new LongSparseArray<>();
        this.selectCallback = new SelectFactoryConstant.SelectResultCallbackAdapter() {

            @Override
            public void onSelectReulst(Activity activity, boolean canceled, IContactItem[] iContactItemArr) {
                if (!canceled) {
                    AllEnterpriseCustomerListFragment.this.tagsChanged = true;
                    AllEnterpriseCustomerListFragment.this.resetMultiSelectView();
                    AllEnterpriseCustomerListFragment.this.onSelectionCleared();
                    AllEnterpriseCustomerListFragment.this.selectedUsers.clear();
                    AllEnterpriseCustomerListFragment.this.selectedDepts.clear();
                    for (IContactItem iContactItem : iContactItemArr) {
                        if (iContactItem != null) {
                            if (iContactItem.getType() == 2) {
                                AllEnterpriseCustomerListFragment.this.selectedDepts.put(iContactItem.getItemId(), iContactItem);
                            } else if (iContactItem.getType() == 1) {
                                AllEnterpriseCustomerListFragment.this.selectedUsers.put(iContactItem.getItemId(), iContactItem);
                            }
                        }
                    }
                    AllEnterpriseCustomerListFragment.this.loadDepartments(CustomerServiceManager.getInstance().getDepartmentIdsToFetch(ResourceUtil.keysOf(AllEnterpriseCustomerListFragment.this.selectedDepts)));
                    AllEnterpriseCustomerListFragment.this.refreshFilters(ResourceUtil.toLongList(ResourceUtil.keysOf(AllEnterpriseCustomerListFragment.this.selectedUsers)), ResourceUtil.toLongList(ResourceUtil.keysOf(AllEnterpriseCustomerListFragment.this.selectedDepts)));
                    AllEnterpriseCustomerListFragment.this.updateTitle();
                    AllEnterpriseCustomerListFragment.this.loadCustomerList(true, false, false);
                }
            }
        };
        if (this.defaultFilter == null) {
            this.defaultFilter = new WwCustomer.KFMemInfo();
        }
        if (this.filterInfo == null) {
            this.filterInfo = new WwCustomer.KFMemInfo();
        }
        if (this.pendingTagItems != null) {
            this.selectedTags.addAll(this.pendingTagItems);
        }
    }

    /**
     * At this point getKfMemInfo still merges defaults, so the adapters and titles start from the
     * preset filter.
     */
    @Override
    public void initView() {
        super.initView();
        refreshFilters(ResourceUtil.toLongList(getKfMemInfo().vids), ResourceUtil.toLongList(getKfMemInfo().partyids));
        updateTitle();
        loadDepartments(CustomerServiceManager.getInstance().getDepartmentIdsToFetch(ResourceUtil.toLongList(getKfMemInfo().partyids)));
    }

    /**
     * Opens the same selector as onTabChanged for that index.
     */
    @Override
    public void onTabSelectFailed(int index) {
        if (index == 0) {
            openMemberSelect();
        } else if (index == 1) {
            startTagSelect(getInitialTabType());
        }
    }

    @Override
    public void onTabDoubleTapped(int index) {
    }

    /**
     * The search adapter is set before the base class starts searching, and the tag section is
     * hidden during search.
     */
    @Override
    protected void onSearchStart() {
        setListAdapter(this.searchList);
        super.onSearchStart();
        setTagSectionVisible(false);
    }

    /**
     * For customer updates, type 104 re-shows the cached list if idle, type 108 reloads from
     * offset 0, and other types are forwarded. User-info event 122 rebuilds the titles with the
     * newly cached names.
     */
    @Override
    public void onTPFEvent(String topic, int eventType, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, eventType, arg1, arg2, data);
        if (TextUtils.equals(topic, "enterprise_customer_update")) {
            if (eventType == 104) {
                reloadCustomers(false, false);
            } else if (eventType != 108) {
                super.onTPFEvent(topic, eventType, arg1, arg2, data);
            } else {
                reloadCustomers(true, false);
            }
        } else if (TextUtils.equals(topic, "event_topic_user_info") && eventType == 122) {
            updateTitle();
        }
    }

    /**
     * Persists the choice so getSortType restores it the next time no intent value is given.
     */
    @Override
    public void setSortType(int sortType) {
        this.mSortType = sortType;
        ConfigFactory.getInstance().getPreferences().setInt("enterprise_all_customer_list_sort_type", sortType);
    }

    @Override
    public void showFragment() {
        super.showFragment();
        this.switchTab.setSelectedTab(0);
    }

    /**
     * A null list becomes empty; the items are only applied by initData, so this must be called
     * before it.
     */
    public void setTagSelectResult(ArrayList<CustomerTagItem> tagItems) {
        Logger.info("AllEnterpriseCustomerListFragment", "InitTagSelectResult", tagItems);
        if (tagItems == null) {
            tagItems = new ArrayList<>();
        }
        this.pendingTagItems = tagItems;
    }
}
