/*
 * Shows a paged, sortable list of per-member customer statistics that the user can narrow to
 * chosen members or departments. Setup loads the service's current statistics range into vidList
 * and partyIds, restores the saved sort choice and fetches the first page. Each page is parsed,
 * resolved to user names, appended to dataHolder.staffStats, sorted locally and bound to the
 * adapter. Scrolling to the bottom fetches from mNextIndex until the server returns -1; once every
 * page is in, a sort change only re-sorts in memory. Tapping a member narrows the shared service
 * range to that member while their customer list is open, and onActivityResult puts the saved
 * range back.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.ItemViewHolder2;
import unnamed.ItemClickListener;
import unnamed.StaffListAdapter;
import unnamed.StaffStat;

/**
 * Handles clicks on both sort headers, the top bar buttons and the list rows. initData needs
 * bindView to have run first, because applySortType sets icons on the header views.
 */
public class StaffAnalysisActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener, ItemClickListener {
    private static final String TAG = "StaffAnalysisActivity";
    /**
     * 员工列表，滚动到底部时加载更多.
     */
    private RecyclerView mRecyclerView;
    /**
     * mCurrentIndex 和 mNextIndex 是分页逻辑相关，用于加载更多数据。
     */
    private int mCurrentIndex = 0;
    /**
     * Start index the server reported for the next page. It is -1 until the first successful fetch
     * and again once no page follows; while it is -1, scrolling fetches nothing.
     */
    private int mNextIndex = -1;
    /**
     * mEnd表示是否已经加载到列表底部
     */
    private boolean mEnd;
    /**
     * 页面顶部的顶栏.
     */
    private TopBarView topBar;
    private TextView titleView;
    private TextView firstSortView;
    private TextView secondSortView;
    private EmptyViewStub emptyView;
    /**
     * emptyView旁边的列表数据
     */
    private LinearLayout listContainer;
    /**
     * 成员多选结果
     */
    private List<Long> partyIds;
    /**
     * Member ids used as the filter. Both lists are rebuilt from the picker result or from the
     * service range, and duplicates are dropped only when fetchStaffStats copies them into sets.
     */
    private List<Long> vidList;
    /**
     * Names of at most the first eight selected items, each followed by the separator "、". The top
     * bar shows them after the last separator is cut off.
     */
    private StringBuilder selectedNames = new StringBuilder();
    // 记录各排序列上次的排序方向
    private int firstSortState = 1;
    private int secondSortState = 3;
    /**
     * Holds the active column (key 0 for the first header, 1 for the second) and the active order
     * from 1 to 4. Orders 1 and 2 belong to key 0, and 3 and 4 to key 1.
     */
    private SortState sortState = new SortState(0, 1);
    /**
     * Set while a fetch or re-sort is running so the scroll listener does not start another page
     * load. It is cleared by refreshListLocal, by a failed fetch and after a page is parsed.
     */
    private boolean loading;
    /**
     * Sent with every query. reloadStats resets it to 0, and each successful response replaces it
     * with the server's value, so later pages reuse what the server returned.
     */
    private int subType;
    private StaffListAdapter adapter;
    private StaffDataHolder dataHolder = new StaffDataHolder();
    private Param param;
    /**
     * The range the service held before openStaffCustomers narrowed it; it is written back on
     * return from the customer list.
     */
    private WwCustomer.KFMemInfo rangeInfo;
    /**
     * 多选选中项
     */
    private List<IContactItem> selectedItems = new ArrayList<>();
    /**
     * Receives the member picker's result. Cancelling keeps the previous filter; any other result
     * replaces the filter, the top bar caption and the preselection, then reloads from index 0.
     */
    private SelectFactoryConstant.SelectResultCallbackAdapter selectCallback = new SelectFactoryConstant.SelectResultCallbackAdapter() {
        @Override
        public void onSelectReulst(Activity sender, boolean isCanceled, IContactItem[] items) {
            if (isCanceled) { // 用户取消
                return;
            }

            partyIds = new ArrayList<>();
            vidList = new ArrayList<>();
            selectedNames = new StringBuilder();
            selectedItems = new ArrayList<>();

            int size = 0;

            if (ResourceUtil.arraySize(items) > 0) {

                for (int i = 0, itemCount = items.length; i < itemCount; i++) {
                    IContactItem item = items[i];
                    selectedItems.add(item);
                    // Type 1 items go to vidList and type 2 to partyIds. Items of any other type
                    // stay in selectedItems and are named on the top bar, but they do not filter
                    // the query.
                    if (item.getType() == 1) { // 个人
                        vidList.add(item.getItemId());
                    } else if (item.getType() == 2) { // 部门
                        partyIds.add(item.getItemId());
                    }
                    // Only the first eight items are named, while size still counts every item.
                    // For example, twelve picked items put eight names on the bar.
                    if (size < 8) {
                        selectedNames.append(item.getDisplayHint(false)).append("、");
                    }
                    size++;
                }
            } else {
                // An empty pick falls back to the service's stored range as the filter.
                // selectedItems stays empty, so the next picker opens with nothing preselected.
                loadRangeSelection();
            }

            if (selectedNames.toString().length() > 0) {
                // Drops the trailing separator: picking A and B builds "A、B、", and the button
                // shows "A、B". With no names, setButton is called with no resource ids.
                topBar.setButton(48, 0, selectedNames.toString().substring(0, selectedNames.toString().length() - 1));
            } else {
                topBar.setButton(48, 0, 0);
            }
            topBar.updateData();
            // Starts over from the first page under the new filter and discards the members loaded
            // so far.
            reloadStats(0);
        }
    };

    public StaffAnalysisActivity() {
    }

    /**
     * Opens the screen with param under the "param" extra, which initData reads back.
     * param.memInfo must be non-null, because every fetch reads its itemlist.
     */
    public static void start(Context context, Param param) {
        Intent i = new Intent(context, StaffAnalysisActivity.class);
        i.putExtra("param", param);
        ResourceUtil.startActivity(context, i);
    }

    /**
     * Builds one page query from the filter, the sort order and subType, and asks the service for
     * it. On success the callback records mNextIndex, mEnd and subType, then hands the rows to
     * onStatsLoaded. Pages are appended to staffStats, so a caller that wants a fresh list goes
     * through reloadStats.
     */
    private void fetchStaffStats(int startIndex) {
        final WwCustomer.CurrentStatisticQuery query = new WwCustomer.CurrentStatisticQuery();
        query.sortType = sortState.getSortOrder();
        // Ids are copied through a set, so a member or department listed twice is sent only once.
        if (ResourceUtil.listSize(partyIds) > 0) {
            Set<Long> partySet = new HashSet<>();
            for (Long id : partyIds) {
                partySet.add(id);
            }
            query.partyidList = ResourceUtil.toLongArray(partySet);
        }

        if (ResourceUtil.listSize(vidList) > 0) {
            Set<Long> vidSet = new HashSet<>();
            for (Long id : vidList) {
                vidSet.add(id);
            }
            query.vidList = ResourceUtil.toLongArray(vidSet);
        }

        query.startIndex = startIndex;
        // Each page holds up to 100 rows, and the server's next_start tells where the following
        // page begins.
        query.batchlimit = 100;
        query.sortType = sortState.getSortOrder();
        query.subType = subType;
        query.itemlist = param.memInfo.itemlist;

        WwCustomer.ServiceGroupData group = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        if (group != null) {
            query.groupId = group.groupId;
        }

        // adminstat is 2 when the service has a default owner admin group with a positive id, and
        // 1 otherwise; for example, no group and groupId 0 both give 1.
        query.adminstat = group != null && group.groupId > 0 ? 2 : 1;

        Logger.d(TAG, "getData()", startIndex, query.groupId, query.adminstat, ResourceUtil.listSize(partyIds), ResourceUtil.listSize(vidList), query.sortType, query.startIndex, query.subType);
        CustomerServiceToolService.getService().FetchStaffStatDataList(query, new ICommonCallback() {
            @Override
            public void call(int errorCode, long next_start, long svr_subtype, byte[] data) {
                Logger.d(StaffAnalysisActivity.TAG, "errorCode:", errorCode, "next_start:", next_start, "svr_subtype:", svr_subtype);
                // A failed query leaves the list and the paging indexes as they were and clears
                // the loading flag.
                if (errorCode != 0) {
                    loading = false;
                    return;
                } else { // 查询成功
                    if (errorCode == 0 && data != null) {
                        // Only the display copy is cleared here. staffStats keeps the earlier
                        // pages, and updateListData rebuilds the display copy from it after the
                        // names resolve.
                        dataHolder.displayItems.clear();
                        mNextIndex = (int) next_start;
                        subType = (int) svr_subtype;

                        // A next_start of -1 marks the last page. After it, scrolling stops
                        // fetching and sort changes only re-sort locally.
                        if (-1 == next_start) {
                            mEnd = true;
                        } else {
                            mEnd = false;
                        }
                        Logger.d(TAG, "set mEnd:", mEnd);
                        try {
                            WwCustomer.SingleStaticDataList datalist = WwCustomer.SingleStaticDataList.parseFrom(data);

                            Logger.d(TAG, "data size:", datalist.data.length);

                            final List<WwCustomer.SingleStaticData> stats = new ArrayList<>();

                            Collections.addAll(stats, datalist.data);

                            // The name lookup and the list update continue asynchronously in
                            // onStatsLoaded.
                            onStatsLoaded(stats);
                            loading = false;
                        } catch (Exception e) {
                            Logger.logException(TAG, e);
                        }
                    } else {
                        // A success with no payload redraws the list from what staffStats already
                        // holds.
                        updateListData();
                    }
                }
            }
        });
    }

    /**
     * Clears the accumulated members and resets subType, then fetches from the given index. Every
     * caller passes 0.
     */
    private void reloadStats(final int from) {
        dataHolder.staffStats.clear();
        subType = 0;

        fetchStaffStats(from);
    }

    /**
     * Saves the current shared statistics range in rangeInfo, then narrows it to this one vid,
     * keeping tagid and itemlist. It then opens that member's customer list with request code 1.
     * onActivityResult puts rangeInfo back, and so does a failed lookup or step here.
     */
    private void openStaffCustomers(final StaffStat stat) {
        Logger.d(TAG, "goStaffCustomerPage", stat);

        // Records whether the range has already been replaced, so the catch block writes rangeInfo
        // back only when the service no longer holds it.
        boolean narrowed = false;
        try {
            rangeInfo = CustomerServiceToolService.getService().GetStatisticsRangeInfo();
            WwCustomer.KFMemInfo info = new WwCustomer.KFMemInfo();
            info.vids = new long[]{stat.vid};
            info.partyids = new long[0];
            info.tagid = rangeInfo.tagid;
            info.itemlist = rangeInfo.itemlist;
            CustomerServiceToolService.getService().SetStatisticsRangeInfo(info);
            narrowed = true;
            SS.reportEvent(79503205, "memberstatistics_clickmember", 1);
            IUserManager.get().getUserByIdWithScene(new long[]{stat.vid}, 4, 0L, new IGetUserByIdCallback() {
                @Override
                public void onResult(int inIdType, User[] users) {
                    // The customer list opens only for id type 0 with at least one user. It
                    // receives the first user and reports back under request code 1.
                    if (inIdType == 0 && users != null && users.length > 0) {
                        EnterpriseOtherCustomerListActivity.Params params = new EnterpriseOtherCustomerListActivity.Params();
                        params.user = users[0];
                        int code = 1;
                        ResourceUtil.startActivityForResult(StaffAnalysisActivity.this, code, EnterpriseOtherCustomerListActivity.createIntent(StaffAnalysisActivity.this, params));
                    } else {
                        CustomerServiceToolService.getService().SetStatisticsRangeInfo(rangeInfo);
                    }
                }
            });
        } catch (Exception e) {
            if (narrowed) {
                CustomerServiceToolService.getService().SetStatisticsRangeInfo(rangeInfo);
            }
        }
    }

    /**
     * Sets the order, remembers it as that column's direction, puts an arrow on that header and
     * clears the other header's arrow; orders 1 and 3 use one arrow drawable, 2 and 4 the other.
     * It then re-sorts in memory if every page is loaded, or refetches from index 0 otherwise.
     * When save is true, it stores the order for the next visit.
     */
    private void applySortType(int sortType, boolean save) {
        // A value outside 1 to 4 changes no state and no icon, but still re-sorts or reloads.
        switch (sortType) {
            case 1:
                sortState.setSortOrder(1);
                firstSortState = 1;
                firstSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.a0n, 0);
                secondSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case 2:
                sortState.setSortOrder(2);
                firstSortState = 2;
                firstSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.a0q, 0);
                secondSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case 3:
                sortState.setSortOrder(3);
                secondSortState = 3;
                secondSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.a0n, 0);
                firstSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case 4:
                sortState.setSortOrder(4);
                secondSortState = 4;
                secondSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.a0q, 0);
                firstSortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }

        // 如果已经加载到底部了，那么只需要对数据进行排序；
        if (mEnd) {
            refreshListLocal();
        } else {
            reloadStats(0);
        }

        if (save) {
            ConfigFactory.getInstance().getPreferences().setInt("KEY_STAFF_ANALYSIS_SORT_TYPE", sortState.getSortOrder());
        }
    }

    /**
     * Reads the saved order, defaulting to 1, and derives the column from it: 1 or 2 select key 0,
     * and anything else selects key 1. A stored 4, for example, restores key 1 with order 4. The
     * per-column directions are set afterwards by applySortType.
     */
    private void restoreSortState() {
        final int sortType = ConfigFactory.getInstance().getPreferences().getInt("KEY_STAFF_ANALYSIS_SORT_TYPE", 1);
        if (sortType == 1 || sortType == 2) {
            sortState.setSortKey(0);
        } else {
            sortState.setSortKey(1);
        }
        sortState.setSortOrder(sortType);
    }

    /**
     * Corps in the education industry get a different title and first-header text; the second
     * header text is the same for both.
     */
    private void updateSortLabels() {
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            titleView.setText(ResourceUtil.getString(R.string.crm));
            firstSortView.setText(ResourceUtil.getString(R.string.bn5));
            secondSortView.setText(ResourceUtil.getString(R.string.cnz));
        } else {
            titleView.setText(ResourceUtil.getString(R.string.cod));
            firstSortView.setText(ResourceUtil.getString(R.string.aay));
            secondSortView.setText(ResourceUtil.getString(R.string.cnz));
        }
    }

    /**
     * Replaces the filter with the member and department ids of the service's current statistics
     * range. A null range, or one with neither list, leaves both filters empty.
     */
    private void loadRangeSelection() {
        partyIds = new ArrayList<>();
        vidList = new ArrayList<>();

        WwCustomer.KFMemInfo info = CustomerServiceToolService.getService().GetStatisticsRangeInfo();

        if (info != null) {
            if (!ResourceUtil.isEmpty(info.vids) || !ResourceUtil.isEmpty(info.partyids)) {
                if (!ResourceUtil.isEmpty(info.vids)) {
                    for (long vid : info.vids) {
                        vidList.add(vid);
                    }
                }
                if (!ResourceUtil.isEmpty(info.partyids)) {
                    for (long partyId : info.partyids) {
                        partyIds.add(partyId);
                    }
                }
            }
        }
    }

    /**
     * Used once all pages are loaded: it re-sorts staffStats, rebinds it and clears loading
     * without a server request.
     */
    private void refreshListLocal() {
        Logger.d(TAG, "refreshListLocal, set mLoading:", loading);
        sortStaffList();
        updateListData();
        loading = false;
    }

    /**
     * 按当前排序类型对员工统计数据排序；
     */
    private void sortStaffList() {
        // Sort rules per order, primary key first and then the tie-breaker. Order 1: total
        // descending, then amplitude descending. Order 2: total ascending, then amplitude
        // ascending. Order 4: amplitude ascending, then total ascending. Any other order uses the
        // fallback below. For totals 5 and 9, order 1 puts 9 first and order 2 puts 5 first.
        Collections.sort(dataHolder.staffStats, new Comparator<StaffStat>() {
            @Override
            public int compare(StaffStat lhs, StaffStat rhs) {
                if (sortState.getSortOrder() == 1) {
                    if (lhs.total == rhs.total) {
                        return Integer.valueOf(rhs.amplitude).compareTo(lhs.amplitude);
                    }
                    return Long.valueOf(rhs.total).compareTo(lhs.total);
                } else if (sortState.getSortOrder() == 2) {
                    if (lhs.total == rhs.total) {
                        return Integer.valueOf(lhs.amplitude).compareTo(rhs.amplitude);
                    }
                    return Long.valueOf(lhs.total).compareTo(rhs.total);
                } else if (sortState.getSortOrder() == 4) {
                    if (lhs.amplitude == rhs.amplitude) {
                        return Long.valueOf(lhs.total).compareTo(rhs.total);
                    }
                    return Integer.valueOf(lhs.amplitude).compareTo(rhs.amplitude);
                }
                // 默认按涨幅逆序；
                if (lhs.amplitude == rhs.amplitude) {
                    return Long.valueOf(rhs.total).compareTo(lhs.total);
                }
                return Integer.valueOf(rhs.amplitude).compareTo(lhs.amplitude);
            }
        });
    }

    /**
     * 判断列表是否已经滚动到了底部。
     */
    private boolean isScrolledToEnd(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Returns true once the visible extent plus the scroll offset reaches the full range. With
        // a range of 2000 and an extent of 800, the list is at the end when the offset reaches
        // 1200.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    private void doBack() {
        finish();
    }

    /**
     * Collects the page's member ids in row order and resolves them to users. The callback builds
     * a StaffStat from user i's display name and remote id together with stat i's total and
     * amplitude, then appends it to staffStats. Finally it re-sorts everything loaded and rebinds
     * the list.
     */
    private void onStatsLoaded(final List<WwCustomer.SingleStaticData> stats) {
        long[] vids = new long[stats.size()];
        for (int i = 0; i < stats.size(); ++i) {
            vids[i] = stats.get(i).vid;
        }

        IUserManager.get().getUserByIdWithScene(vids, 4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int idType, User[] result) {
                for (int i = 0; i < result.length; i++) {
                    StaffStat stat = new StaffStat(result[i].getDisplayName(), stats.get(i).total, stats.get(i).amplitude);
                    stat.setVid(result[i].getRemoteId());
                    dataHolder.staffStats.add(stat);
                }

                sortStaffList();
                updateListData();
            }
        });

    }

    /**
     * Button 1 is the back icon, button 2 the title text (different for education industry corps)
     * and button 8 the icon that opens the member picker; these are the ids handled in
     * onTopBarViewButtonClicked.
     */
    private void initTopBar() {
        topBar.setButton(1, R.drawable.bbg, 0);

        boolean isCorpEducationDistri = IEnterpriseMgr.get().isCurrentCorpEducationIndustry();

        String employees = ResourceUtil.getString(R.string.cgh);

        if (isCorpEducationDistri) {
            employees = ResourceUtil.getString(R.string.cu1);
        }
        topBar.setButton(2, 0, employees);
        topBar.setButton(8, R.drawable.aqt, 0);
        topBar.setOnButtonClickedListener(this);
    }

    /**
     * Copies staffStats into displayItems in sorted order, so a row position in onItemClick
     * indexes staffStats directly. It then shows either the list or the empty view.
     */
    private void updateListData() {
        dataHolder.displayItems.clear();
        dataHolder.displayItems.addAll(dataHolder.staffStats);
        adapter.bindData(dataHolder.displayItems);
        adapter.notifyDataSetChanged();

        if (dataHolder.displayItems != null && dataHolder.displayItems.size() > 0) { // show listcontainer
            listContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else if (dataHolder.displayItems.size() == 0 && ResourceUtil.listSize(partyIds) > 0) {
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            emptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 0).setTextResource(EmptyViewStub.TEXT_ID, R.string.c4w);
        } else if (dataHolder.displayItems.size() == 0) {
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.y6).setTextResource(EmptyViewStub.TEXT_ID, R.string.cmn);
        }
    }

    /**
     * Opens the multi-select member picker with departments selectable and the select-all button
     * shown. It is started without a request code, and the result arrives through selectCallback.
     */
    protected void showMemberSelect() {
        CommonSelectFragment_CommonSelectParams params = IContact.get().obtainParam_DistributionServiceMemberSelectListActivity(null, selectCallback);
        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.multiSelect = true;
        params.showAllSelectBtnForce = true;
        params.showAllSelectBtn = true;
        params.forAttendance = true;
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        params.departmentCanBeSelected = true;

        // Reopening the picker preselects the previous choice.
        if (ResourceUtil.listSize(selectedItems) > 0) {
            List<IContactItem> sources = selectedItems;
            IContactItem[] iContactItems = new IContactItem[sources.size()];
            sources.toArray(iContactItems);
            params.initData = iContactItems;
        }
        params.selectDepartmentChildren = 2;
        final WwCustomer.ServiceGroupData group = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();

        ResourceUtil.startActivity(this, IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(this, params, 1, group));
    }

    /**
     * The launch argument, passed as a parcelable extra. Its only content, memInfo, is written and
     * read through ProtobufUtil in one step each, so the two methods must stay in step if fields
     * are added.
     */
    public static class Param implements Parcelable {
        public WwCustomer.KFMemInfo memInfo;

        public Param() {
        }

        protected Param(Parcel in) {
            memInfo = ProtobufUtil.readFromParcel(in, WwCustomer.KFMemInfo.class);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ProtobufUtil.writeToParcel(dest, memInfo);
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

    /**
     * staffStats holds every loaded page and is what sorting and clicks use. displayItems is the
     * adapter's copy, which updateListData rebuilds from staffStats.
     */
    static class StaffDataHolder {
        List<ListItem> displayItems = new ArrayList<>();
        List<StaffStat> staffStats = new ArrayList<>();
    }

    /**
     * Pairs the active column with the active order. It has only getters and setters and does no
     * validation.
     */
    class SortState {
        private int sortKey;
        private int sortOrder;

        SortState(int sortKey, int sortOrder) {
            this.sortKey = sortKey;
            this.sortOrder = sortOrder;
        }

        void setSortKey(int sortKey) {
            this.sortKey = sortKey;
        }

        void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        int getSortKey() {
            return this.sortKey;
        }

        int getSortOrder() {
            return this.sortOrder;
        }
    }

    /**
     * Logs and swallows an IndexOutOfBoundsException from the base layout pass, so the exception
     * does not propagate out of layout.
     */
    class StaffLayoutManager extends LinearLayoutManager {
        public StaffLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Logger.logException(TAG, new Object[]{e});
            }
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        topBar = findViewById(R.id.ama);
        mRecyclerView = findViewById(R.id.cc5);
        titleView = findViewById(R.id.ceh);
        firstSortView = findViewById(R.id.amf);
        firstSortView.setOnClickListener(this);
        secondSortView = findViewById(R.id.ay6);
        secondSortView.setOnClickListener(this);
        emptyView = findViewById(R.id.efv);
        listContainer = findViewById(R.id.ccp);
    }

    /**
     * Reads the launch Param, attaches the adapter with this activity as row listener, loads the
     * stored range as the filter and applies the saved sort without saving it again. Nothing is
     * loaded yet, so mEnd is false and this issues the first fetch from index 0.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        if (getIntent() != null) {
            param = getIntent().getParcelableExtra("param");
        }
        adapter = new StaffListAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(this);

        loadRangeSelection();
        restoreSortState();
        applySortType(sortState.getSortOrder(), false);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Sets the content view directly and returns null rather than an inflated view.
        setContentView(R.layout.q7);
        return null;
    }

    /**
     * Installs the layout manager, the empty-view layout and the load-more scroll listener, then
     * sets the header texts.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBar();
        mRecyclerView.setLayoutManager(new StaffLayoutManager(this));
        emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll event is ignored while a load or re-sort is running, or after the
                // last page. Otherwise, reaching the bottom sets loading and requests the page at
                // mNextIndex.
                if (loading || mEnd) {
                    return;
                } else if (isScrolledToEnd(mRecyclerView)) {
                    Logger.d(TAG, "Loading more data");
                    loading = true;

                    if (-1 != mNextIndex) {
                        fetchStaffStats(mNextIndex);
                    }
                }
            }
        });
        updateSortLabels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the customer list opened by openStaffCustomers. Whatever its result,
        // the range saved before narrowing goes back to the service.
        if (requestCode == 1) {
            CustomerServiceToolService.getService().SetStatisticsRangeInfo(rangeInfo);
        }
    }

    /**
     * Tapping the active header flips its direction; tapping the other header switches to that
     * column with its remembered direction. Example: with key 0 and firstSortState 1, a tap
     * applies 2 and a second tap applies 1. A tap on the second header then applies
     * secondSortState, which is 3 by default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.amf:
                // Set before sorting so a scroll during the reorder does not request a page; the
                // sort path clears it again.
                loading = true;
                if (sortState.getSortKey() == 0) {
                    if (firstSortState == 1) {
                        applySortType(2, true);
                    } else {
                        applySortType(1, true);
                    }
                } else {
                    applySortType(firstSortState, true);
                }

                sortState.setSortKey(0);
                SS.reportAction(79503205, "sort_employee_ccustomer", 1);
                break;
            case R.id.ay6:
                loading = true;
                if (sortState.getSortKey() == 1) {
                    if (secondSortState == 3) {
                        applySortType(4, true);
                    } else {
                        applySortType(3, true);
                    }
                } else {
                    applySortType(secondSortState, true);
                }
                sortState.setSortKey(1);
                SS.reportAction(79503205, "sort_employee_ccustomer", 1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only section 0 rows react, and only for the listed child view ids. The position is checked
     * against staffStats before that member's customers are opened.
     */
    @Override
    public void onItemClick(int position, int section, View v, View anchor, ItemViewHolder2 holder) {
        switch (section) {
            case 0:
                if (v.getId() == R.id.cco || v.getId() == R.id.cc4 || v.getId() == R.id.amf || v.getId() == R.id.ay6) {
                    if (dataHolder.staffStats.size() > position) {
                        openStaffCustomers(dataHolder.staffStats.get(position));
                    }
                }
                break;
        }
    }

    @Override
    public boolean onItemLongClick(int section, int position, View v, View anchor, ItemViewHolder2 holder) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Button 1 closes the screen and button 8 opens the member picker; other ids are ignored.
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        switch (buttonId) {
            case 1:
                doBack();
                break;
            case 8:
                showMemberSelect();
                break;
        }
    }
}
