/*
 * Shows a paged, filterable list of group-send messages in a RecyclerView, for a data type the
 * subclass supplies through getDataType. initData creates the shared filterCondition, the row
 * lists and the event subscription, and initView then wires the adapter, the sticky date headers,
 * the scroll listener and up to three filter tabs before fetching the first page. Each filter
 * change (members, type, time) rewrites filterCondition and calls loadData, which restarts from an
 * empty cursor. Reaching the list end calls loadMoreData, which continues from lastGroupMsg and
 * appends to allItems. Both responses go through updateList, which adds a trailing row, rebinds
 * the adapter and switches between the list and the empty view.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.EnterpriseCustomerSwitchTabView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.customerservice.model.CustomerManageDefine;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.AppConfig;
import unnamed.StickyHeaderDecoration;
import unnamed.SectionNameProvider;
import unnamed.DialogUtil;
import unnamed.TimeFormatter;
import unnamed.ListItem;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.FeedListBuilder;
import unnamed.OnItemClickListener;
import unnamed.GroupSendListAdapter;
import unnamed.CustomerServiceManager;

/**
 * Subclasses supply isTabEnabled and getDataType. The member and range picker hooks used here
 * (selectMembers, getMillisDaysAgo, mStartTime, mEndTime, selectedUsers, restoreSelection) are
 * inherited from the superclass.
 */
public abstract class CustomerServiceGroupSendListBaseActivity extends CustomerServiceBehaviorDataAnalysisBaseActivity implements FeedListBuilder.ScrollCallback, OnItemClickListener {
    /**
     * Page size passed with every fetch, so each loadData or loadMoreData asks for up to 20
     * messages.
     */
    protected static final int VALID_DATA_COUNT = 20;
    private GroupSendListAdapter adapter;
    /**
     * Rows bound to the adapter: the loaded message rows plus at most one trailing add or more
     * row. onItemClick and getViewType index into it by adapter position, so it must match what
     * was last passed to bindData.
     */
    private List<ListItem> items;
    protected List<WwCustomer.GroupMsgListData> groupMsgList;

    protected RecyclerView mRecyclerView;
    protected EmptyViewStub mEmptyView;
    /**
     * The one filter object sent with every fetch. Its type comes from getDataType at init and
     * later from the type dialog, timeRange comes from the time options or the range picker, and
     * creator comes from member selection.
     */
    protected WwCustomer.MsgListFilterCondition filterCondition;
    private Param param;
    /**
     * Paging cursor. loadData always starts from a new empty GroupMsgListData and then stores the
     * last message of the page here, and loadMoreData sends it so the next page follows on.
     */
    protected WwCustomer.GroupMsgListData lastGroupMsg;
    /**
     * isLoadingMore is set when a load-more request is sent and cleared in its callback.
     * isFinished holds the flag from the latest response that no further pages exist.
     */
    protected boolean isLoadingMore = false;
    protected boolean isFinished = false;
    protected SwitchTab switchTab;
    /**
     * Option value (1 to 5) that the time dialog shows as selected. It starts at the first option,
     * and onRangeConfirmed sets it to 5.
     */
    private int selectedTimeOption = 1;
    /**
     * Every message row loaded since the last loadData: loadData replaces the contents,
     * loadMoreData appends, and updateList copies it into items.
     */
    private List<CustomerManageDefine.GroupSendListCommonItem> allItems;

    @Override
    public int baseContentLayout() {
        return 2131493005;
    }

    /**
     * The same array is registered in initData and removed in onDestroy, so both calls cover the
     * same topics.
     */
    private final String[] eventTopics = new String[]{
            "topic_has_cancel_msg",
            "topic_has_change_group_send_msg"
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the event center stops calling onTPFEvent after the activity is
        // destroyed.
        ResourceUtil.getEventCenter().removeListener(eventTopics, this);
    }

    @Override
    public void onTPFEvent(String topic, int arg1, int arg2, int arg3, Object data) {
        super.onTPFEvent(topic, arg1, arg2, arg3, data);
        // Either topic means the list on the server may have changed, so the first page is fetched
        // again with the current filter.
        if (topic.equals("topic_has_cancel_msg") || topic.equals("topic_has_change_group_send_msg")) {
            loadData();
        }
    }

    /**
     * rspItems may be null or empty, and then only the trailing row, if any, is bound. For
     * example, 3 items with isFinished false give 4 rows (3 plus the add row).
     */
    private void updateList(List<CustomerManageDefine.GroupSendListCommonItem> rspItems) {
        // 数据
        items.clear();

        if (!ResourceUtil.isEmpty(rspItems)) {
            items.addAll(rspItems);
        }

        // 只有在没有拉取到全部数据时,才出现更多;
        if (!isFinished) {
            items.add(new GroupSendListAdapter.AddItemViewModel());
        } else if (items.size() > 6) {
            items.add(new GroupSendListAdapter.MoreItemViewModel());
        }

        adapter.bindData(items);
        adapter.notifyDataSetChanged();

        // 展示策略
        // - 只要列表上有数据, 就展示列表
        // - 否则
        //   - 如果有筛选状态,展示筛选无数据状态
        //   - 否则展示默认无数据状态
        boolean hasItems = adapter.getItemCount() > 0;
        // showEmpty is the negation of what ViewUtils.setVisible returns for the list, so the
        // empty view is shown exactly when the list is not.
        boolean showEmpty = !ViewUtils.setVisible(mRecyclerView, hasItems);
        // updateEmptyView may inflate the stub on first need, so it runs before its visibility is
        // set. It returns null while the stub was never inflated and show is false.
        ViewUtils.setVisible(updateEmptyView(showEmpty), showEmpty);

        // 无数据,非筛选,不展示筛选tab
        if (showEmpty && !hasActiveFilter()) {
            ViewUtils.setVisible(switchTab, false);
        }
    }

    /**
     * Overridable factory. initView calls it once, before the adapter is attached to the
     * RecyclerView.
     */
    protected GroupSendListAdapter createAdapter() {
        return new GroupSendListAdapter(this);
    }

    @Override
    public void onItemClick(int id, View root, View itemView) {
        ListItem item = items.get(id);
        // Only rows of view type 2 react, and only when the clicked root carries the expected view
        // id. Trailing rows and other child views are ignored.
        if (item.type != 2 || root.getId() != 2131298166) {
            return;
        }

        if (item instanceof CustomerManageDefine.GroupSendListCommonItem) {
            openGroupSendDetail((CustomerManageDefine.GroupSendListCommonItem) item);
        }
    }

    /**
     * Passes the clicked message's data to the detail screen through its Param and starts it.
     */
    protected void openGroupSendDetail(CustomerManageDefine.GroupSendListCommonItem item) {
        CustomerServiceGroupSendCorpDetailActivity.Param param = new CustomerServiceGroupSendCorpDetailActivity.Param();
        param.groupMsg = item.getData();

        startActivity(CustomerServiceGroupSendCorpDetailActivity.obtainIntent(this, CustomerServiceGroupSendCorpDetailActivity.class, param));
    }

    @Override
    public boolean onItemLongClick(int id, View root, View itemView) {
        // Debug aid outside publish builds: long-pressing a message row opens a debug screen
        // showing the message's toString. The method returns false on every path.
        if (!AppConfig.IS_PUBLISH) {
            ListItem item = items.get(id);
            if (item.type == 2 && root.getId() == 2131298166) {
                if (item instanceof CustomerManageDefine.GroupSendListCommonItem) {
                    ISetting.get().startDebugInfoActivity(this, ((CustomerManageDefine.GroupSendListCommonItem) item).getData().toString());
                }
                return false;
            }

        }

        return false;

    }

    /**
     * These callbacks read the same items list that the adapter is bound to, and this object is
     * the callback passed to FeedListBuilder.getBoundEnds in tryLoadMore.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public int getViewType(int index) {
        return items.get(index).type;
    }

    /**
     * Carries no fields. writeToParcel writes nothing and the Parcel constructor reads nothing, so
     * the two stay in step. An instance is read back in initData.
     */
    public static class Param implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        protected Param(Parcel in) {
        }

        public Param() {
        }
    }

    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);
        // getParam must return a Param here, or the cast throws ClassCastException.
        param = (Param) getParam();
        // Every collection and filterCondition is created here, before initView or any callback
        // uses them. filterCondition.type is taken from getDataType, so a subclass must be able to
        // answer it this early.
        items = new ArrayList<>();
        groupMsgList = new ArrayList<>();
        filterCondition = new WwCustomer.MsgListFilterCondition();
        lastGroupMsg = new WwCustomer.GroupMsgListData();
        allItems = new ArrayList<>();
        filterCondition.type = getDataType();
        // Paired with removeListener in onDestroy.
        ResourceUtil.getEventCenter().addListener(CustomerServiceGroupSendListBaseActivity.this, eventTopics);

    }

    protected void initTopBar() {
        getTopBar().setOnButtonClickedListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();

        // The adapter must exist before updateList can run from any load callback.
        adapter = createAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);

        // Header label per position is the date label of a message row. Trailing rows and
        // positions past the end give null.
        final StickyHeaderDecoration decoration = StickyHeaderDecoration.Builder
                .create(new SectionNameProvider() {
                    @Override
                    public String getSectionName(int index) {
                        String sectionName = null;
                        if (index < items.size() && items.get(index) instanceof CustomerManageDefine.GroupSendListCommonItem) {
                            String dateLabel = ((CustomerManageDefine.GroupSendListCommonItem) items.get(index)).getDateLabel();
                            sectionName = dateLabel;
                        }
                        return sectionName;
                    }
                })
                .setBackgroundColor(ResourceUtil.getColor(2131100708))
                .setHeaderHeight(ResourceUtil.dp2px(24))
                .setTextColor(Color.BLACK)
                .setTextSize(ResourceUtil.sp2px(12))
                .setPaddingLeft(ResourceUtil.dp2px(16))
                .build();

        mRecyclerView.addItemDecoration(decoration);
        // Load-more is checked only when scrolling settles to idle, not on every scroll frame.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tryLoadMore();
                }
            }
        });
        adapter.setListener(this);

        // Tabs are shown and built only when the subclass enables them.
        ViewUtils.setVisible(switchTab, isTabEnabled());
        if (isTabEnabled()) {
            // Tab indexes 0 (members), 1 (type) and 2 (time) match the switch cases below and the
            // indexes used by setTabTitle.
            EnterpriseCustomerSwitchTabView[] tabs = new EnterpriseCustomerSwitchTabView[3];
            EnterpriseCustomerSwitchTabView tab1 = new EnterpriseCustomerSwitchTabView(this);
            tab1.setTabIndex(0);
            tab1.setTitle(ResourceUtil.getString(2131824903), 2131232007);
            tabs[0] = tab1;

            EnterpriseCustomerSwitchTabView tab2 = new EnterpriseCustomerSwitchTabView(this);
            tab2.setTabIndex(1);
            tab2.setTitle(ResourceUtil.getString(2131824904), 2131232007);
            tabs[1] = tab2;

            EnterpriseCustomerSwitchTabView tab3 = new EnterpriseCustomerSwitchTabView(this);
            tab3.setTabIndex(2);
            tab3.setTitle(ResourceUtil.getString(2131824905), 2131232007);
            tabs[2] = tab3;

            switchTab.setTabView(tabs);
            switchTab.addTabChangeListener(new SwitchTab.OnTabChangeListener() {
                @Override
                public void onTabChanged(int oldTab, int newTab) {
                    switch (newTab) {
                        case 0:
                            selectMembersTab();
                            break;

                        case 1:
                            showTypeFilterDialog();
                            break;

                        case 2:
                            showTimeFilterDialog();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onTabDoubleTapped(int pos) {
                }

                @Override
                public void onTabSelectFailed(int newTabIndex) {
                    // 选择失败的逻辑同tab切换成功的逻辑
                    switch (newTabIndex) {
                        case 0:
                            selectMembersTab();
                            break;

                        case 1:
                            showTypeFilterDialog();
                            break;

                        case 2:
                            showTimeFilterDialog();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // Subscribes before the first fetch. The observer callback also calls updateList, but it
        // leaves allItems, isFinished and lastGroupMsg unchanged.
        if (shouldLoadOnInit()) {
            subscribeGroupSendList();
            loadData();
        }
    }

    /**
     * A subclass can return false to skip both the subscription and the first fetch.
     */
    protected boolean shouldLoadOnInit() {
        return true;
    }

    protected void subscribeGroupSendList() {
        CustomerServiceManager.getInstance().observeGroupSendList(getDataType(), new CustomerManageDefine.GroupSendListCallback() {
            @Override
            public void onGroupSendListLoaded(int errCode, List<CustomerManageDefine.GroupSendListCommonItem> items) {
                updateList(items);
            }
        });
    }

    protected void loadData() {
        // Always sends a new empty cursor, so the server restarts at the first page. The callback
        // replaces allItems and moves lastGroupMsg only when the page is non-empty. isLoadingMore
        // is not touched here.
        CustomerServiceManager.getInstance().fetchGroupSendList(getDataType(), filterCondition, new WwCustomer.GroupMsgListData(), VALID_DATA_COUNT, new CustomerManageDefine.GroupSendLoadCallback() {
            @Override
            public void onGroupSendLoaded(int errCode, List<CustomerManageDefine.GroupSendListCommonItem> items, boolean isFinished) {
                if (!ResourceUtil.isEmpty(items)) {
                    lastGroupMsg = items.get(items.size() - 1).getData();
                }
                allItems.clear();
                allItems.addAll(items);
                CustomerServiceGroupSendListBaseActivity.this.isFinished = isFinished;
                updateList(allItems);
            }
        });
    }

    protected void loadMoreData() {
        // Continues after lastGroupMsg and appends to allItems. An empty page leaves the cursor
        // unchanged, so a later request starts from the same point. isLoadingMore is cleared only
        // after the list is rebuilt.
        CustomerServiceManager.getInstance().fetchGroupSendList(getDataType(), filterCondition, lastGroupMsg, VALID_DATA_COUNT, new CustomerManageDefine.GroupSendLoadCallback() {
            @Override
            public void onGroupSendLoaded(int errCode, List<CustomerManageDefine.GroupSendListCommonItem> items, boolean isFinished) {
                if (!ResourceUtil.isEmpty(items)) {
                    lastGroupMsg = items.get(items.size() - 1).getData();
                }
                allItems.addAll(items);
                CustomerServiceGroupSendListBaseActivity.this.isFinished = isFinished;
                updateList(allItems);
                isLoadingMore = false;
            }
        });
    }

    /**
     * 拉取更多条件
     * - 是否正在拉更多
     * - 尾部item可见
     */
    private void tryLoadMore() {
        // isLoadingMoreNow is true only when a request is pending and isFinished is false. For
        // example, with isLoadingMore true and isFinished false, reaching the end sends nothing.
        if (FeedListBuilder.getBoundEnds(mRecyclerView, this).reachedEnd && !isLoadingMoreNow()) {
            loadMoreData();
            // Set right after the request is sent, and cleared in the loadMoreData callback.
            isLoadingMore = true;
        }
    }

    private boolean isLoadingMoreNow() {
        return isLoadingMore && !isFinished;
    }

    protected abstract boolean isTabEnabled();


    protected void selectMembersTab() {
        selectMembers();
    }

    /**
     * The option values 1 to 5 are handled by onTimeOptionSelected. The dialog opens with
     * selectedTimeOption selected.
     */
    protected void showTimeFilterDialog() {
        List<ListItem> items = new ArrayList<>();

        items.add(new ListItem(ResourceUtil.getString(2131824957), 1));
        items.add(new ListItem(ResourceUtil.getString(2131824959), 2));
        items.add(new ListItem(ResourceUtil.getString(2131824956), 3));
        items.add(new ListItem(ResourceUtil.getString(2131824955), 4));
        items.add(new ListItem(ResourceUtil.getString(2131824958), 5));

        DialogUtil.showSelectList(this, null, items, false, selectedTimeOption, 2131233696,
                message -> onTimeOptionSelected(message));
    }

    /**
     * The option values are 2, 0 and 1 in that order, and the dialog preselects the current
     * filterCondition.type. The values therefore share their meaning with getDataType.
     */
    protected void showTypeFilterDialog() {
        List<ListItem> items = new ArrayList<>();

        items.add(new ListItem(ResourceUtil.getString(2131824964), 2));
        items.add(new ListItem(ResourceUtil.getString(2131824965), 0));
        items.add(new ListItem(ResourceUtil.getString(2131824966), 1));

        DialogUtil.showSelectList(this, null, items, false, filterCondition.type, 2131233696,
                message -> onTypeOptionSelected(message));
    }

    // Forwarders for GroupSendListItemClickListener1/2, in the order the filter dialogs bind them.
    static void forwardTimeOptionSelected(CustomerServiceGroupSendListBaseActivity activity, ListItem message) {
        activity.onTimeOptionSelected(message);
    }

    static void forwardTypeOptionSelected(CustomerServiceGroupSendListBaseActivity activity, ListItem message) {
        activity.onTypeOptionSelected(message);
    }

    /**
     * Stores the chosen value as the type filter, shows the option's title on the type tab, and
     * reloads from the first page.
     */
    private void onTypeOptionSelected(final ListItem message) {
        filterCondition.type = message.value;
        setTabTitle(1, message.title.toString());

        loadData();
    }

    private void onTimeOptionSelected(final ListItem message) {
        // Option 1 clears the range with an empty TimeRange. Option 2 covers today only. Options 3
        // and 4 go back 6 and 29 days. Option 5 calls onCancelTab, and selectedTimeOption is set
        // to 5 later, in onRangeConfirmed.
        switch (message.value) {
            case 1:
                setTabTitle(2, ResourceUtil.getString(2131824957));

                // 不限时间
                filterCondition.timeRange = new WwCustomer.TimeRange();

                loadData();

                selectedTimeOption = message.value;
                break;

            case 2:
                setTabTitle(2, ResourceUtil.getString(2131824959));

                long today = TimeFormatter.getTodayStartMillis();

                WwCustomer.TimeRange range = new WwCustomer.TimeRange();
                // Fields hold seconds. A day start of 1,700,000,000,000 ms gives a start of
                // 1,700,000,000 and an end of 1,700,086,399, the day's last second.
                range.startTime = (int) (today / 1000);
                range.endTime = (int) ((today + 86399000L) / 1000);
                filterCondition.timeRange = range;

                loadData();

                selectedTimeOption = message.value;
                break;

            case 3:
                setTabTitle(2, ResourceUtil.getString(2131824956));

                setRangeFromDaysAgo(6);

                selectedTimeOption = message.value;
                break;

            case 4:
                setTabTitle(2, ResourceUtil.getString(2131824955));

                setRangeFromDaysAgo(29);

                selectedTimeOption = message.value;
                break;

            case 5:
                onCancelTab();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the date from year, month and day to get that day's midnight; Calendar.MONTH is
     * zero-based, hence the +1. The end is the last second of today, so days=6 covers today plus
     * the six days before.
     */
    private void setRangeFromDaysAgo(int days) {
        Date date = new Date(getMillisDaysAgo(days));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        long startTime = DateFormatter.getDateMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        long today = TimeFormatter.getTodayStartMillis();

        WwCustomer.TimeRange range = new WwCustomer.TimeRange();
        range.startTime = (int) (startTime / 1000);
        range.endTime = (int) ((today + 86399000L) / 1000);
        filterCondition.timeRange = range;

        loadData();
    }

    @Override
    protected boolean shouldLimitRange() {
        return false;
    }

    /**
     * A range is rejected with a toast only when totalLength is non-zero and similarity exceeds
     * it. For example, (5, 3) gives false, while (5, 0) and (3, 5) give true.
     */
    @Override
    protected boolean isValidRange(int similarity, int totalLength) {
        if (totalLength != 0 && similarity > totalLength) {
            ToastUtil.show(ResourceUtil.getString(2131834216), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    protected void onRangeConfirmed(long startTime, long endTime) {
        WwCustomer.TimeRange range = new WwCustomer.TimeRange();
        range.startTime = (int) (startTime / 1000);
        range.endTime = (int) (endTime / 1000);
        filterCondition.timeRange = range;

        String startTimeStr = DateFormatter.format(TimeFormatter.isThisYear(startTime) ? "M/d" : "yy/M/d", startTime);
        if (endTime != 0) {
            String endTimeStr = DateFormatter.format(TimeFormatter.isThisYear(startTime) && TimeFormatter.isThisYear(endTime) ? "M/d" : "yy/M/d", endTime);
            setTabTitle(2, startTimeStr + "-" + endTimeStr);
        } else {
            setTabTitle(2, startTimeStr + "-");
        }

        loadData();

        selectedTimeOption = 5;
    }

    protected void onCancelTab() {
        restoreSelection();
    }

    @Override
    protected void onCancel() {
        // Copies the applied range back into the picker fields, converting seconds to
        // milliseconds. When no time filter exists, nothing changes.
        if (filterCondition != null && filterCondition.timeRange != null) {
            mStartTime = filterCondition.timeRange.startTime * 1000L;
            mEndTime = filterCondition.timeRange.endTime * 1000L;
        }
    }

    @Override
    protected String getSelectedSummary() {
        // With nothing selected, the default members title is used. Otherwise department names
        // come first and then user names, all comma-joined.
        int userCount = ResourceUtil.getSize(selectedUsers);
        int departCount = ResourceUtil.getSize(selectedDepartments);
        if (userCount <= 0 && departCount <= 0) {
            return ResourceUtil.getString(2131824903);
        } else {
            StringBuilder summaryBuilder = new StringBuilder();

            for (IContactItem item : selectedDepartments) {
                if (summaryBuilder.length() > 0) {
                    summaryBuilder.append(",");
                }

                summaryBuilder.append(IContact.get().getDepartmentDisplayName(item.getDepartment()));

            }
            for (IContactItem item : selectedUsers) {
                if (summaryBuilder.length() > 0) {
                    summaryBuilder.append(",");
                }

                summaryBuilder.append(item.getUser().getDisplayName());

            }
            return summaryBuilder.toString();
        }
    }

    @Override
    protected String getSelectTitle() {
        return ResourceUtil.getString(2131824886);
    }


    @Override
    protected void onMembersSelected(List<? extends IContactItem> users, List<? extends IContactItem> departments, List<Long> userIds, List<Long> deptIds) {
        // Only the ids are sent as the creator filter. The tab title is taken from the inherited
        // selection lists through getSelectedSummary.
        WwCustomer.UsersAndPartiesData data = new WwCustomer.UsersAndPartiesData();
        data.vids = ResourceUtil.toLongArray(userIds);
        data.partyIds = ResourceUtil.toLongArray(deptIds);
        filterCondition.creator = data;

        setTabTitle(0, getSelectedSummary());
        loadData();
    }

    private void setTabTitle(int index, String title) {
        // The cast helper may give null, and a null tab is skipped.
        EnterpriseCustomerSwitchTabView tab = (EnterpriseCustomerSwitchTabView) ResourceUtil.cast(switchTab.getTab(index));
        if (tab != null) {
            tab.setTitle(title, 2131232007);
        }
    }

    @Override
    public void bindView() {
        super.bindView();
        // The empty view is not looked up here; updateEmptyView fetches it the first time it must
        // be shown.
        mRecyclerView = (RecyclerView) findViewById(2131302909);
        switchTab = (SwitchTab) findViewById(2131304175);
    }

    /**
     * True when the time range has any bound above zero, the creator has any id, or the type is 0
     * or 1. For example, type 2 with no creator and an empty TimeRange gives false.
     */
    private boolean hasActiveFilter() {
        if (filterCondition == null) {
            return false;
        }

        if ((filterCondition.timeRange != null && (filterCondition.timeRange.startTime > 0 || filterCondition.timeRange.endTime > 0))
                || (filterCondition.creator != null && (filterCondition.creator.vids.length > 0 || filterCondition.creator.partyIds.length > 0))
                || ((filterCondition.type == 0) || (1 == filterCondition.type))) {
            return true;
        }
        return false;
    }

    /**
     * Both branches use the same layout and image and differ only in text. The stub is inflated
     * once, the first time it must be shown, and after that only its text is updated.
     */
    private EmptyViewStub updateEmptyView(boolean show) {
        if (hasActiveFilter()) {
            if (mEmptyView == null && show) {
                mEmptyView = (EmptyViewStub) findViewById(2131298451);
                mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
                mEmptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 2131233287)
                        .setTextResource(EmptyViewStub.TEXT_ID, 2131824926);
            } else if (mEmptyView != null) {
                mEmptyView.setTextResource(EmptyViewStub.TEXT_ID, 2131824926);
            }
        } else {
            if (mEmptyView == null && show) {
                mEmptyView = (EmptyViewStub) findViewById(2131298451);
                mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
                mEmptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 2131233287)
                        .setTextResource(EmptyViewStub.TEXT_ID, 2131826210);
            } else if (mEmptyView != null) {
                mEmptyView.setTextResource(EmptyViewStub.TEXT_ID, 2131826210);
            }
        }

        return mEmptyView;
    }

    protected abstract int getDataType();
}
