/*
 * Shows a tree of service groups as one flat RecyclerView list and returns the group the user
 * picks. Root rows arrive from groupCallback through selectCallback. Expanding a group fetches its
 * children by parent id (cached per parent in childrenCache) and inserts them as rows right after
 * the parent, one depth deeper. expandedGroupIds keeps at most one open group per depth, so the
 * open rows form a single chain whose size can be recomputed for collapsing. Every group seen is
 * kept in groupDataCache so the confirm button can hand the selected group's data to
 * groupCallback. initData must run before initView, which needs the adapter, and setGroupCallback
 * must be called before initView because refreshData uses groupCallback without a null check.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.util.SparseLongArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.ServerGroupAdapter;
import unnamed.ServerGroupAdapter.ServerGroupItem;
import unnamed.ServerGroupAdapter.ServerGroupItemListener;
import unnamed.CustomerServiceManager;

public class EnterpriseCustomerServerGroupSelectFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener {

    private static final String TAG = "EnterpriseCustomerServerGroupSelectFragment";

    private TopBarView mTopBarView;

    private RecyclerView mRecyclerView;
    /**
     * Rows flow from the adapter listener into toggleGroup and selection, and from insertGroups
     * and removeItems back into this adapter.
     */
    private ServerGroupAdapter adapter;
    /**
     * Flat list backing the adapter, with child rows directly after their parent. selectCallback
     * replaces it with the list it receives, and insertGroups later calls addAll on it, so that
     * list must be mutable.
     */
    private List<ServerGroupItem> items = new ArrayList<>();
    CustomerServiceManager customerServiceManager;

    /**
     * Receives the root rows. Only rows with a group and a positive groupId are cached, so a row
     * without one can be selected but confirmSelection then reports an empty group for it.
     */
    EnterpriseCustomerServerGroupSelectActivity.SelectCallback selectCallback = (level, data) -> {

        if (ResourceUtil.sizeOf(data) > 0) {
            for (ServerGroupItem item : data) {
                if (item.group != null && item.group.groupId > 0) {
                    this.groupDataCache.put(item.group.groupId, item.group);
                }
            }
        }

        items = data;
        adapter.setItems(data, true);
    };

    /**
     * Parent id mapped to the child list exactly as the service returned it. Entries are never
     * removed here, so reopening a group reuses its list without a request, and getChildCount
     * relies on it to size a collapse.
     */
    private LongSparseArray<List<WwCustomer.ServiceGroupData>> childrenCache = new LongSparseArray<>();
    /**
     * Group id mapped to its data for every inserted row, every root row with a positive id, and
     * the initial group; confirmSelection reads the selected group from here.
     */
    private LongSparseArray<WwCustomer.ServiceGroupData> groupDataCache = new LongSparseArray<>();
    /**
     * Depth mapped to the id of the group open at that depth; 0 means nothing is open there.
     */
    private SparseLongArray expandedGroupIds;
    private EnterpriseCustomerServerGroupSelectActivity.GroupCallback groupCallback;
    private WwCustomer.ServiceGroupData initialGroup;
    /**
     * 0 until a row is tapped or an initial group is set.
     */
    private long selectedGroupId = 0;


    {
        expandedGroupIds = new SparseLongArray();
    }

    private long getExpandedGroupId(int depth) {
        return expandedGroupIds.get(depth, 0);
    }

    private boolean hasExpandedChild(int depth) {
        return getExpandedGroupId(depth + 1) != 0;
    }

    /**
     * Counts the rows shown under the open group at this depth and recursively under every deeper
     * open group. Example: A open at depth 0 with 3 cached children, and child B open at depth 1
     * with 2 children, gives 3 + 2 = 5.
     */
    private int getExpandedItemCount(int depth) {
        int totalCount = 0;

        long id = expandedGroupIds.get(depth, 0);
        if (id != 0) {
            totalCount += getChildCount(id);

            if (hasExpandedChild(depth)) {
                totalCount += getExpandedItemCount(depth + 1);
            }
        }

        return totalCount;
    }

    /**
     * Index of the first child row of the open group at this depth. It is 0 when nothing is open
     * there or the group's row is missing (-1 + 1), and callers treat 0 as nothing to collapse.
     */
    private int getExpandedGroupPosition(int depth) {
        int position = 0;

        long id = expandedGroupIds.get(depth, 0);
        if (id != 0) {

            position = indexOfGroup(id) + 1;

        }
        return position;
    }

    /**
     * True while an expansion is in progress, including while a child fetch is pending;
     * requestAndAddItems drops any expansion requested during that time.
     */
    private boolean isInsert = false;

    /**
     * Builds one collapsed, unchecked row per group at the given depth and inserts them as a block
     * at position. Position 0 is rejected because a child block always follows its parent's row.
     * With isAppend a range-insert notification lets the item animator animate the new rows;
     * otherwise the whole list is handed to the adapter.
     */
    private void insertGroups(int position, List<WwCustomer.ServiceGroupData> datas, int depth, boolean isAppend) {

        if (items == null || position <= 0) {
            return;
        }

        if (datas == null) {
            return;
        }

        Logger.d(TAG, "insertMainList", position, ResourceUtil.sizeOf(datas));

        // Checked before the insert: true only when the block lands at the end of the list, the
        // only case that scrolls.
        boolean needScroll = position == items.size();
        int itemCount = datas.size();
        List<ServerGroupItem> itemList = new ArrayList<>();
        for (WwCustomer.ServiceGroupData data : datas) {
            ServerGroupItem item = new ServerGroupItem();
            item.group = data;
            item.groupId = data.groupId;
            item.iconResId = 2131231385;
            item.openIconResId = 2131232037;

            // The expander shows only when the group lists at least one child id.
            boolean hasSub = data.childrenList != null
                    && data.childrenList.childrenGroupIds != null
                    && data.childrenList.childrenGroupIds.length > 0;
            item.hasChildren = hasSub;
            item.mViewType = 2;

            item.depth = depth;
            item.isOpened = false;
            item.isChecked = false;
            item.name = data.groupName;
            itemList.add(item);

            // Cached so the row can be confirmed later.
            groupDataCache.put(data.groupId, data);
        }

        items.addAll(position, itemList);
        if (isAppend) {
            adapter.setItems(items, false);
            adapter.notifyItemRangeInserted(position, itemCount);
        } else {
            adapter.setItems(items, true);
        }

        if (needScroll) {
            if (mRecyclerView.getLayoutManager() != null) {
                mRecyclerView.getLayoutManager().smoothScrollToPosition(mRecyclerView, null, adapter.getItemCount());
            }
        }

    }

    /**
     * First collapses whatever is open at the item's depth, and everything deeper, then opens the
     * item unless it was the one just closed. Example: B is open at depth 1 with 2 rows. Tapping B
     * removes those 2 rows and stops. Tapping sibling C removes B's rows and then opens C.
     */
    private void toggleGroup(final ServerGroupItem item) {

        if (item == null) {
            return;
        }

        final int depth = item.depth;

        // True when the item is not the group open at its depth, meaning it should be opened after
        // the collapse.
        boolean isExpandedAboveNotFetched = expandedGroupIds.get(depth, 0) != item.groupId;

        int position = getExpandedGroupPosition(depth);
        if (position > 0) {

            // Must be counted before expandedGroupIds is trimmed, since the count walks the deeper
            // entries.
            int itemCount = getExpandedItemCount(depth);

            removeItems(position, itemCount);
            // keep only the expanded groups above this depth
            SparseLongArray newExpandedGroupIds = new SparseLongArray();

            // Keeps only depths above the tapped one, dropping this depth and all deeper ones.
            for (int i = depth - 1; i >= 0; i--) {
                long id = expandedGroupIds.get(i, 0);

                if (id > 0) {
                    newExpandedGroupIds.put(i, id);
                }
            }
            expandedGroupIds = newExpandedGroupIds;
            adapter.setExpandedGroupIds(expandedGroupIds);
        }

        if (!isExpandedAboveNotFetched) {
            return;
        }

        // Computed after the removal, so the index matches the trimmed list.
        final int pos = indexOfGroup(item.groupId) + 1;

        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                requestAndAddItems(item.groupId, pos, depth);
            }
        });
    }

    /**
     * Button 1 finishes the screen, 2 carries the title and 128 confirms; see
     * onTopBarViewButtonClicked.
     */
    private void initTopBar() {
        this.mTopBarView.setButton(1, 2131236417, 0);
        String title = getTitle();
        this.mTopBarView.setButton(2, 0, title);
        this.mTopBarView.setButton(128, 0, ResourceUtil.getString(2131823804));
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * The root list always comes from groupCallback, with no parent id passed to it; the answer
     * arrives in selectCallback.
     */
    private void refreshData() {

        long parentId = 0;

        if (initialGroup != null) {
            parentId = this.initialGroup.groupId;
        }

        Logger.d(TAG, "refreshData()", parentId);
        this.groupCallback.handleGroupWithCallback(getActivity(), null, selectCallback);
    }

    /**
     * If the selected id is cached, its data is passed on; otherwise a new empty ServiceGroupData
     * is passed, so the callback is still invoked. The screen finishes either way.
     */
    private void confirmSelection() {
        WwCustomer.ServiceGroupData data = this.groupDataCache.get(selectedGroupId);
        if (this.groupCallback != null && data != null) {
            this.groupCallback.handleGroup(getActivity(), data);
        } else {

            WwCustomer.ServiceGroupData empty = new WwCustomer.ServiceGroupData();

            if (this.groupCallback != null) {
                this.groupCallback.handleGroup(getActivity(), empty);
            }
        }
        finish();
    }

    private String getTitle() {
        String title;
        if (this.initialGroup != null) {
            title = this.initialGroup.groupName;
        } else {
            title = ResourceUtil.getString(2131824758);
        }
        return title;
    }

    /**
     * On a cache hit the children are inserted at the given position at once. On a miss they are
     * fetched, and the parent's row is looked up again when the answer arrives. The group is
     * recorded as open at its depth only after its children are inserted, and isInsert is cleared
     * on both paths.
     */
    private void requestAndAddItems(final long groupId,
                                    final int position,
                                    final int depth) {

        Logger.d(TAG, "requestAndAddItems()", isInsert, groupId, position, depth);

        if (isInsert) {
            return;
        }

        isInsert = true;

        List<WwCustomer.ServiceGroupData> datas = childrenCache.get(groupId, null);

        if (datas == null) {
            CustomerServiceToolService.getService()
                    .GetServiceGroupListByParentId(groupId,
                            new CustomerServiceToolService.IServiceGroupDataListCallback() {
                                @Override
                                public void onResult(int flag, List<WwCustomer.ServiceGroupData> groups) {
                                    Logger.d(TAG, "requestAndAddItems()->GetServiceGroupListByParentId()-->onResult:", flag, groupId);
                                    // Cached as received, so a later expansion of this parent
                                    // skips the request.
                                    childrenCache.put(groupId, groups);
                                    // Rows may have moved or gone while the load was pending.
                                    int currentPosition = indexOfGroup(groupId) + 1;
                                    // Skips the insert when the parent row is gone (index -1 gives
                                    // 0).
                                    if (currentPosition > 0) {
                                        insertGroups(currentPosition, groups, depth + 1, true);
                                        expandedGroupIds.put(depth, groupId);

                                        adapter.setExpandedGroupIds(expandedGroupIds);
                                    }
                                    isInsert = false;
                                }
                            });
        } else {
            insertGroups(position, datas, depth + 1, true);

            expandedGroupIds.put(depth, groupId);
            adapter.setExpandedGroupIds(expandedGroupIds);
            isInsert = false;
        }


    }


    /**
     * Ignores any range that does not lie fully inside the list. Removal is announced as a range
     * so the animator can animate it.
     */
    private void removeItems(int position, int itemCount) {

        if (position >= items.size()) {
            return;
        }

        if (position + itemCount > items.size()) {
            return;
        }

        List<ServerGroupItem> subItems = items.subList(position, position + itemCount);

        items.removeAll(subItems);
        adapter.setItems(items, false);
        adapter.notifyItemRangeRemoved(position, itemCount);
    }

    /**
     * Linear scan returning the first row with this id, or -1.
     */
    private int indexOfGroup(long groupId) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            ServerGroupItem item = items.get(i);
            if (item.groupId == groupId) {
                return i;
            }
        }
        return index;
    }


    /**
     * Children that were never fetched count as 0 rows.
     */
    private int getChildCount(long groupId) {
        List<WwCustomer.ServiceGroupData> children = childrenCache.get(groupId);

        int count = children == null ? 0 : children.size();

        return count;
    }

    /**
     * A tap on the indicator opens or closes the group. Any other tap makes the row the single
     * selected group and rebinds every row so the previous mark clears.
     */
    private ServerGroupItemListener itemListener = new ServerGroupItemListener() {
        @Override
        public void onItemAction(int position, int action, boolean isIndicator, View view, ServerGroupItem item) {

            if (item != null) {
                if (isIndicator) {
                    toggleGroup(item);
                } else {

                    selectedGroupId = item.groupId;

                    adapter.setSelectedGroupId(selectedGroupId);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * The adapter comes from initData; the listener and selection are set before any rows arrive.
     */
    private void initRecyclerView() {

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        adapter.setItemListener(this.itemListener);
        adapter.setSelectedGroupId(selectedGroupId);
    }

    /**
     * Must be called before initView, since refreshData calls the callback unconditionally.
     */
    public void setGroupCallback(EnterpriseCustomerServerGroupSelectActivity.GroupCallback groupCallback) {
        this.groupCallback = groupCallback;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(2131304652);
        this.mRecyclerView = (RecyclerView) this.mRootView.findViewById(2131300121);
    }

    /**
     * Safe to call before the adapter exists; initRecyclerView applies the stored id later.
     */
    public void setSelectedGroupId(long selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
        if (this.adapter != null) {
            this.adapter.setSelectedGroupId(this.selectedGroupId);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        customerServiceManager = CustomerServiceManager.getInstance();
        this.adapter = new ServerGroupAdapter(context);

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.mRootView = (ViewGroup) inflater.inflate(2131494444, null);
        return this.mRootView;
    }

    /**
     * The list is wired up before refreshData so the incoming root rows reach a configured
     * adapter.
     */
    @Override
    public void initView() {
        super.initView();

        initRecyclerView();
        initTopBar();
        refreshData();

    }

    /**
     * Preselects the initial group and caches it, so confirming without a tap returns it; getTitle
     * also shows its name.
     */
    public void setInitialGroup(WwCustomer.ServiceGroupData initialGroup) {
        this.initialGroup = initialGroup;
        if (this.initialGroup != null) {
            this.selectedGroupId = this.initialGroup.groupId;
            this.groupDataCache.put(this.initialGroup.groupId, this.initialGroup);
        }
    }

    /**
     * Type 1 closes without calling groupCallback; type 128 reports the selection first.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {

        switch (buttonType) {
            case 1: {
                finish();

                break;
            }
            case 128: {
                confirmSelection();
                break;
            }
        }
    }

}
