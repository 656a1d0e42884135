/*
 * Shows the workbench's app groups as a list, with a header row first, and lets the user add,
 * edit, sort or try to delete groups. The list is fetched through OpenApiService, and then the
 * activity works in a fixed order: it stores the result in the shared ViewState, builds the list
 * items, refreshes each view's visibility, and rebinds the adapter. PageView owns the widgets and
 * click handling, while ViewState holds the data that the item builders and visibility rules read.
 * A fetch runs on create, after a sort or edit screen returns RESULT_OK, on retry, and on a
 * workbench-group event.
 */
package com.tencent.wework.enterprise.workbench.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppGroup;
import unnamed.AppGroupUtil;
import unnamed.AttachmentViewHolder;
import unnamed.DialogUtil;
import unnamed.GroupListAdapter;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.OnAttachmentItemListener;
import unnamed.ResourceUtil;

public class WorkbenchGroupListActivity extends SuperActivity {
    private static final String TAG = "WorkbenchGroupListActivity";
    private static final String TOPIC_WORKBENCH_GROUP = "event_workbench_group_list";
    private static final String[] TOPICS = new String[]{ TOPIC_WORKBENCH_GROUP };

    private PageView view = new PageView();
    private ViewState state = new ViewState();

    public static class LaunchParam {

    }

    /**
     * Builds an explicit intent for this activity with no extras attached.
     */
    public static Intent createIntent(Context context, LaunchParam param) {
        Intent intent = new Intent();
        intent.setClass(context, WorkbenchGroupListActivity.class);
        return intent;
    }

    /**
     * Every view lookup is done in init, so init must run before any update or refresh call
     * touches the fields below.
     */
    class PageView implements TopBarView.OnTopBarButtonClickListener, OnAttachmentItemListener {
        TopBarView topBarView;
        RecyclerView recyclerView;
        GroupListAdapter adapter;
        EmptyViewStub emptyView;
        EmptyViewStub errorView;
        View loadingView;

        void init() {
            setContentView(R.layout.workbench_group_list);

            topBarView = (TopBarView) findViewById(R.id.top_bar);
            topBarView.setButton(1, 2131236417, 0);
            topBarView.setButton(2, 0, R.string.enterprise_workbench_group_list_create);
            topBarView.setButton(128, 0, R.string.enterprise_workbench_group_sort);
            topBarView.setOnButtonClickedListener(this);

            recyclerView = (RecyclerView) findViewById(R.id.group_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(WorkbenchGroupListActivity.this);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new GroupListAdapter();
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);

            emptyView = (EmptyViewStub) findViewById(R.id.empty_view);
            emptyView
                    .setLayoutType(EmptyViewStub.LAYOUT_DEFAULT);
            emptyView
                    .setImage(EmptyViewStub.CHILD_IMAGE, 2131236845);
            emptyView
                    .setText(EmptyViewStub.CHILD_TITLE, R.string.enterprise_workbench_group_list_empty_title);
            emptyView
                    .setText(EmptyViewStub.CHILD_BUTTON, R.string.enterprise_workbench_group_list_empty_button);
            // The empty-state button logs two statistics events and then opens the ungrouped-app
            // picker in create mode.
            emptyView.setChildOnClickListener(EmptyViewStub.CHILD_BUTTON, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SS.report(78502730, "managecorp_appgroup_open", 1);
                    SS.report(78502730, "managecorp_appgroup_add_appear", 1);
                    openAddApp();
                }
            });

            errorView = (EmptyViewStub) findViewById(R.id.retry_view);
            errorView.setup(2131236845,
                    R.string.app_activity_common_error,
                    R.string.open_app_activity_refresh,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onRetryClick();
                        }
                    });

            loadingView = findViewById(R.id.loading_layout);
        }

        /**
         * The visibility rules rank loading first, then failure, then empty: while loading, only
         * the loading view shows, and after a failed load, only the error view shows. After a
         * successful load, the list shows whenever groups is non-empty, while the empty view
         * follows isEmptyState. So when every non-default group has no apps, the list and the
         * empty view are both visible.
         */
        void update() {
            updateEmptyView();
            updateListView();
            updateErrorView();
            updateLoadingView();
            updateRightButton();
        }

        void updateRightButton() {
            if (isEmptyState()) {
                // In the empty state, the sort button gets no text resource; otherwise its sort
                // label is put back.
                topBarView.setButton(128, 0, 0);
            } else {
                topBarView.setButton(128, 0, R.string.enterprise_workbench_group_sort);
            }
        }

        void updateErrorView() {
            if (state.isLoading) {
                errorView.setVisibility(View.GONE);
            } else if (state.loadFailed){
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.GONE);
            }
        }

        void updateLoadingView() {
            if (state.isLoading) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }

        void updateListView() {
            if (state.isLoading) {
                recyclerView.setVisibility(View.GONE);
            } else if (state.loadFailed) {
                recyclerView.setVisibility(View.GONE);
            } else if (state.groups == null || state.groups.size() == 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        void updateEmptyView() {
            if (state.isLoading) {
                emptyView.setVisibility(View.GONE);
            } else if (state.loadFailed) {
                emptyView.setVisibility(View.GONE);
            } else if (isEmptyState()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        /**
         * The adapter gets the same list object that buildList fills, so clicked positions index
         * straight into state.items.
         */
        void refreshList() {
            adapter.bindData(state.items);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemClick(int position, int item, View sender, View convertView, AttachmentViewHolder holder) {
            // The item code tells rows apart: 1 adds a group, 2 is an editable group row and 3 is
            // a plain group row. Position 0 is always the header because buildList adds it first.
            switch (item) {
                case 1: {
                    addGroup();
                }
                    break;
                case 2: {
                    if (sender.getId() == R.id.edit) {
                        GroupListAdapter.EditableGroupItem groupItem = (GroupListAdapter.EditableGroupItem) state.items.get(position);
                        editGroup(groupItem.getData());
                    } else if (sender.getId() == R.id.delete) {
                        GroupListAdapter.EditableGroupItem groupItem = (GroupListAdapter.EditableGroupItem) state.items.get(position);
                        if (groupItem.getData().isLocked()) {
                            showGroupLockedDialog();
                        } else {
                            if (groupItem.getData().hasApps()) {
                                showGroupNotEmptyDialog();
                            } else {
                                showGroupHintDialog();
                            }
                        }
                    }
                }
                    break;
                case 3: {
                    if (sender.getId() == R.id.edit) {
                        GroupListAdapter.GroupItem groupItem = (GroupListAdapter.GroupItem) state.items.get(position);
                        editGroup(groupItem.getData());
                    } else if (sender.getId() == R.id.delete) {
                        GroupListAdapter.GroupItem groupItem = (GroupListAdapter.GroupItem) state.items.get(position);
                        if (groupItem.getData().isLocked()) {
                            showGroupLockedDialog();
                        } else {
                            if (groupItem.getData().hasApps()) {
                                showGroupNotEmptyDialog();
                            } else {
                                showGroupHintDialog();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public boolean onItemLongClick(int position, int item, View sender, View convertView, AttachmentViewHolder holder) {
            return false;
        }

        void openAddApp() {
            WorkbenchUngroupedAppSelectListActivity.Param param = new WorkbenchUngroupedAppSelectListActivity.Param();
            param.createMode = true;
            param.groupInfoList = state.groupInfo;
            WorkbenchUngroupedAppSelectListActivity.startActivity(WorkbenchGroupListActivity.this, param);
        }

        /**
         * Retry reloads the groups without scrolling to the top.
         */
        void onRetryClick() {
            loadGroups(false);
        }

        @Override
        public void onTopBarViewButtonClicked(View sender, int location) {
            // Location 1 closes the screen, location 128 opens sorting, and any other location is
            // ignored.
            switch (location) {
                case 1: {
                    finish();
                }
                    break;
                case 128: {
                    // groupInfo stays null until a load succeeds, so sorting cannot open before
                    // the groups have arrived.
                    if (state.groupInfo == null) {
                        break;
                    }

                    SS.report(78502730, "managecorp_appgroup_sortgroup", 1);
                    WorkbenchGroupSortActivity.Param param = new WorkbenchGroupSortActivity.Param();
                    param.groupInfoList = state.groupInfo;
                    // Request code 1 marks the sort screen, and onActivityResult reloads the
                    // groups when it returns RESULT_OK.
                    startActivityForResult(WorkbenchGroupSortActivity.getStartIntent(WorkbenchGroupListActivity.this, param), 1);
                }
                    break;
            }
        }
    }

    /**
     * This state is shared by the loader, the list builder and every visibility rule.
     */
    class ViewState {
        List<ListItem> items = new ArrayList<>();
        /**
         * One header instance is reused on every rebuild.
         */
        GroupListAdapter.HeaderItem headerItem = new GroupListAdapter.HeaderItem();

        List<AppGroup> groups = new ArrayList<>();
        WwOpenapi.WSNewCorpAppGroupInfoList groupInfo;
        boolean isLoading = false;
        boolean loadFailed = false;
        boolean canCreateGroup = false;
        boolean languagesEnabled = false;

        /**
         * canCreateGroup is the opposite of the corp's isWorkbenchSquared flag, and
         * languagesEnabled is set only when enableLanguages equals 1. If reading the corp info
         * throws anything, both flags stay false.
         */
        void init() {
            try {
                this.canCreateGroup = !IEnterpriseMgr.get().getCurrentCorpInfo().isWorkbenchSquared;
                this.languagesEnabled = IEnterpriseMgr.get().getCurrentCorpInfo().enableLanguages == 1;
            } catch (Throwable e) {
                // corp info unavailable: keep the defaults
            }
        }
    }

    /**
     * Groups that have no dedicated type get an editable row when the user can create groups, and
     * a read-only row otherwise.
     */
    private void addGroupItem(AppGroup group) {
        if (this.state.canCreateGroup) {
            GroupListAdapter.EditableGroupItem item = new GroupListAdapter.EditableGroupItem(group);
            this.state.items.add(item);
        } else {
            GroupListAdapter.GroupItem groupItem = new GroupListAdapter.GroupItem(group);
            this.state.items.add(groupItem);
        }
    }

    /**
     * Rebuilds from scratch: the header comes first, then one row per group in the order the
     * groups were parsed. Types 1 to 4 each map to their own item class, and any other type goes
     * to addGroupItem. For example, types [1, 0] with canCreateGroup set give [header,
     * GroupTypeOneItem, EditableGroupItem].
     */
    private void buildList() {
        this.state.items.clear();
        this.state.items.add(this.state.headerItem);

        for (AppGroup group : this.state.groups) {
            int type = group.getType();
            if (type == 1) {
                GroupListAdapter.GroupTypeOneItem item = new GroupListAdapter.GroupTypeOneItem(group);
                this.state.items.add(item);
                continue;
            }
            if (type == 2) {
                GroupListAdapter.GroupTypeTwoItem item = new GroupListAdapter.GroupTypeTwoItem(group);
                this.state.items.add(item);
                continue;
            }
            if (type == 3) {
                GroupListAdapter.GroupTypeThreeItem item = new GroupListAdapter.GroupTypeThreeItem(group);
                this.state.items.add(item);
                continue;
            }
            if (type == 4) {
                GroupListAdapter.GroupTypeFourItem item = new GroupListAdapter.GroupTypeFourItem(group);
                this.state.items.add(item);
                continue;
            }
            addGroupItem(group);
        }
    }

    /**
     * True when the count of non-default groups equals the count of non-default groups holding no
     * apps. A null or empty list gives 0 == 0 and so returns true.
     */
    private boolean areAllGroupsHidden() {
        int groups = 0;
        int hiddenGroups = 0;
        if (this.state.groups != null) {
            for (AppGroup group : this.state.groups) {
                if (!group.isDefaultGroup()) {
                    groups++;
                }
                if (!group.isDefaultGroup() && !group.hasApps()) {
                    hiddenGroups++;
                }
            }
        }
        return groups == hiddenGroups ? true : false;
    }

    /**
     * A list counts as empty if it has no groups, or if no non-default group holds an app. For
     * example, a default group plus one group that has apps gives 1 != 0, so the result is false.
     * A lone default group returns true here, though the check above already returns true for that
     * case.
     */
    private boolean isEmptyState() {
        if (this.state.groups == null || this.state.groups.size() == 0) {
            return true;
        }
        if (areAllGroupsHidden()) {
            return true;
        }
        if (this.state.groups.size() == 1 && this.state.groups.get(0).isDefaultGroup()) {
            return true;
        }
        return false;
    }

    /**
     * Opens the ungrouped-app picker in create mode, passing the last loaded group info, which may
     * be null before the first successful load.
     */
    void addGroup() {
        SS.report(78502730, "managecorp_appgroup_addgroup", 1);
        WorkbenchUngroupedAppSelectListActivity.Param param = new WorkbenchUngroupedAppSelectListActivity.Param();
        param.groupInfoList = state.groupInfo;
        param.createMode = true;
        WorkbenchUngroupedAppSelectListActivity.startActivity(this, param);
    }

    private void showGroupHintDialog() {
        DialogUtil.showDialog(this,
                null,
                ResourceUtil.getString(R.string.enterprise_workbench_group_delete_permitted),
                ResourceUtil.getString(R.string.apps_i_know),
                null);
    }

    private void showGroupLockedDialog() {
        DialogUtil.showDialog(this,
                null,
                ResourceUtil.getString(R.string.enterprise_workbench_group_delete_app_group_locked),
                ResourceUtil.getString(R.string.apps_i_know),
                null);
    }

    private void showGroupNotEmptyDialog() {
        DialogUtil.showDialog(this,
                null,
                ResourceUtil.getString(R.string.enterprise_workbench_group_delete_app_group_not_empty),
                ResourceUtil.getString(R.string.apps_i_know),
                null);
    }

    /**
     * Opens the edit screen with type 2 and request code 2. The edit screen gets the group id
     * together with the full group info, and a RESULT_OK reload picks up any changes.
     */
    private void editGroup(AppGroup group) {
        Logger.v(TAG, "WorkbenchGroupListActivity.onClick_editGroup", group.getName());
        SS.report(78502730, "managecorp_appgroup_editgroup", 1);
        WorkbenchGroupEditActivity.LaunchParams params = new WorkbenchGroupEditActivity.LaunchParams();
        params.type = 2;
        params.groupList = state.groupInfo;
        params.groupId = group.getId();
        startActivityForResult(WorkbenchGroupEditActivity.createIntent(this, params), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes reload without scrolling; a cancelled or failed result leaves the
        // current list as it is.
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    loadGroups(false);
                }
            }
                break;
            case 2: {
                if (resultCode == RESULT_OK) {
                    loadGroups(false);
                }
            }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view.init();
        state.init();
        loadGroups(false);
        // Registration here is paired with the unregister in onDestroy, so events stop reaching a
        // destroyed activity.
        ResourceUtil.getEventCenter()
                .register(this, TOPICS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceUtil.getEventCenter()
                .unregister(TOPICS, this);
    }

    @Override
    public void onTPFEvent(String topic, int type, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, type, arg1, arg2, data);

        // Only event type 1 on the workbench-group topic triggers a reload, and that reload
        // scrolls back to the top.
        if (topic.equals(TOPIC_WORKBENCH_GROUP)) {
            if (type == 1) {
                loadGroups(true);
            }
        }
    }

    /**
     * The request is sent first; the loading flag is then set and the views updated to show the
     * spinner. The callback clears the flag when the result arrives.
     */
    private void loadGroups(final boolean scrollToTop) {
        OpenApiService.getService().GetAdminCorpAppGroups(new OpenApiService.IGetAdminCorpAppGroupsCallback() {
            @Override
            public void onResult(int errorCode, WwOpenapi.WSNewCorpAppGroupInfoList groupInfoList) {
                Logger.v(TAG, "WorkbenchGroupListActivity.onResult", errorCode);
                state.isLoading = false;
                // On success the group info and parsed groups are replaced. On failure the
                // previous groups stay but are hidden behind the error view.
                if (errorCode == 0) {
                    state.loadFailed = false;
                    state.groups.clear();
                    state.groups = new ArrayList<>();
                    state.groupInfo = groupInfoList;
                    state.groups = AppGroupUtil.parseGroups(groupInfoList);
                } else {
                    state.loadFailed = true;
                }

                // This order matters: the items must be rebuilt before the adapter is rebound, and
                // visibility is refreshed from the new state.
                buildList();
                view.update();
                view.refreshList();

                if (scrollToTop) {
                    // The scroll is posted 100 ms later instead of running at once, after the
                    // adapter change. It resets both the view offset and the layout manager's
                    // position to the first item.
                    view.recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.recyclerView.scrollTo(0, 0);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) view.recyclerView.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(0, 0);
                        }
                    }, 100);
                }
            }
        });
        state.isLoading = true;
        view.update();
    }
}
